package com.velvirex.view.ui.usefulno.model

import com.google.gson.annotations.SerializedName

/**
 * Envelope for the chamber list. ChamberViewModel reads only data and ignores success.
 */
data class ChamberResponse (

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("data")
    val data: List<Chamber>
)
