package com.velvirex.view.ui.usefulno.model

import com.google.gson.annotations.SerializedName

/**
 * Envelope for the embassy list. EmbassyViewModel reads only data and ignores success.
 */
data class EmbassyResponse (

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("data")
    val data: List<Embassy>
)
