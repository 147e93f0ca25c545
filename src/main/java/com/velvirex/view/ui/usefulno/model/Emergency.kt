package com.velvirex.view.ui.usefulno.model

import com.google.gson.annotations.SerializedName

/**
 * One city's emergency numbers. area is the area code without its leading 0.
 */
data class Emergency(

    @SerializedName("city")
    val city: String,

    @SerializedName("mm_name")
    val mm_name: String,

    @SerializedName("area")
    val area: Int,

    @SerializedName("fire")
    val fire: String,

    @SerializedName("electricity")
    val electricity: String,

    @SerializedName("police")
    val police: String,

    @SerializedName("hospital")
    val hospital: String
)
