/*
 * One entry of EmbassyResponse's data list. Gson fills each field from the key in its
 * SerializedName, and the phone number is read from "tel".
 */
package com.velvirex.view.ui.usefulno.model

import com.google.gson.annotations.SerializedName

data class Embassy(

    @SerializedName("name")
    val name: String,

    @SerializedName("mm_name")
    val mm_name: String,

    @SerializedName("address")
    val address: String,

    @SerializedName("tel")
    val tel: String,

    @SerializedName("email")
    val email: String
)
