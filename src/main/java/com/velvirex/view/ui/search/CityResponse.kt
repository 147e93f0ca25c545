/*
 * Gson shape of a city list reply: a success flag plus the cities.
 */
package com.velvirex.view.ui.search

import com.google.gson.annotations.SerializedName

data class CityResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: List<City>
)
