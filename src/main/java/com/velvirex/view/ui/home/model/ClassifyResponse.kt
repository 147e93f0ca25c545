/*
 * Wraps a Gson-parsed reply made of a success flag and a list of Classify entries.
 */
package com.velvirex.view.ui.home.model

import com.google.gson.annotations.SerializedName

data class ClassifyResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: List<Classify>
)
