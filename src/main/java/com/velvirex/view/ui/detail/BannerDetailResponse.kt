/*
 * Gson model of the detail endpoint's reply: a success flag plus the item data.
 */
package com.velvirex.view.ui.detail

import com.google.gson.annotations.SerializedName
import com.velvirex.view.ui.item.ItemData

data class BannerDetailResponse(

    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: ItemData
)
