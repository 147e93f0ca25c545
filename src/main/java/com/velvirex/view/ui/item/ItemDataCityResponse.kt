package com.velvirex.view.ui.item

import com.google.gson.annotations.SerializedName
import com.velvirex.view.ui.search.City

/**
 * Reads only the "city" list (the cities of a category's companies) from the response.
 */
data class ItemDataCityResponse(
    @SerializedName("city") val city: List<City>
)
