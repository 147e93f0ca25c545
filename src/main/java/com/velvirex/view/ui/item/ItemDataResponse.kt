package com.velvirex.view.ui.item

import com.google.gson.annotations.SerializedName

/**
 * Gson wrapper for a company list: "success" is false when nothing matched, "data" holds one page.
 */
data class ItemDataResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: List<ItemData>
)
