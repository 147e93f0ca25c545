/*
 * Adds an "images" string list beside the success flag and ItemData list that HomeProductResponse
 * also has.
 */
package com.velvirex.view.ui.home.model

import com.google.gson.annotations.SerializedName
import com.velvirex.view.ui.item.ItemData

data class MobileBannerResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: List<ItemData>,
    @SerializedName("images")
    val images: List<String>
)
