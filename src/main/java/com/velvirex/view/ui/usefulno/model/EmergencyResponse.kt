/*
 * Gson maps a reply's success flag and data array onto this class.
 */
package com.velvirex.view.ui.usefulno.model

import com.google.gson.annotations.SerializedName

data class EmergencyResponse (

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("data")
    val data: List<Emergency>
)
