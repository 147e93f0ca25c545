/*
 * Gson fills one government-list entry from JSON, matching each property to the snake_case key in
 * its SerializedName.
 */
package com.velvirex.view.ui.usefulno.model

import com.google.gson.annotations.SerializedName

data class Government(

    @SerializedName("id")
    val id: Int,

    @SerializedName("deleted_at")
    val deleted_at: String,

    @SerializedName("created_at")
    val created_at: String,

    @SerializedName("updated_at")
    val updated_at: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("address")
    val address: String,

    @SerializedName("area_code")
    val area_code: Int,

    @SerializedName("tel")
    val tel: String,

    @SerializedName("parent")
    val parent: Int,

    @SerializedName("mm_name")
    val mm_name: String
)
