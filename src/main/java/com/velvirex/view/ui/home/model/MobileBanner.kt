/*
 * Wraps a success flag and HomeProduct records, the only wrapper here that uses HomeProduct.
 */
package com.velvirex.view.ui.home.model

import com.google.gson.annotations.SerializedName

data class MobileBanner(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: List<HomeProduct>
)
