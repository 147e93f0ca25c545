/*
 * Holds one Gson-parsed entry, read from the JSON keys "id" and "classname".
 */
package com.velvirex.view.ui.home.model

import com.google.gson.annotations.SerializedName

data class Classify(
    @SerializedName("id")
    val id: Int,
    @SerializedName("classname")
    val classname: String
)
