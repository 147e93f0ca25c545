/*
 * One entry of ChamberResponse's data list. Gson fills each field from the JSON key named in its
 * SerializedName.
 */
package com.velvirex.view.ui.usefulno.model

import com.google.gson.annotations.SerializedName

data class Chamber(

    @SerializedName("name")
    val name: String,

    @SerializedName("address")
    val address: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("mm_name")
    val mm_name: String
)
