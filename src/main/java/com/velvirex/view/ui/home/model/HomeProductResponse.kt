/*
 * Wraps a Gson-parsed reply whose data list holds ItemData from the item package rather than
 * HomeProduct.
 */
package com.velvirex.view.ui.home.model

import com.google.gson.annotations.SerializedName
import com.velvirex.view.ui.item.ItemData

data class HomeProductResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: List<ItemData>
)
