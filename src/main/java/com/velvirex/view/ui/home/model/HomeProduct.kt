/*
 * Describes one record decoded by Gson, each property bound to the JSON key given in its
 * SerializedName annotation; MobileBanner carries a list of these.
 */
package com.velvirex.view.ui.home.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are non-null and all but id are Strings, lat and lng included, so any numeric use
 * needs parsing; gallery is the only list.
 */
data class HomeProduct(
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lng")
    val lng: String,
    @SerializedName("gallery")
    val gallery: List<String>,
    @SerializedName("image")
    val image: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("city")
    val city: String,
    @SerializedName("township")
    val township: String,
    @SerializedName("company")
    val company: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("product")
    val product: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("website")
    val website: String,
    @SerializedName("facebook")
    val facebook: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("classify")
    val classify: String
)
