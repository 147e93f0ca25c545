/*
 * Describes one listing record as Gson builds it from the API JSON. Each property is bound to its
 * JSON key through SerializedName, so the keys stay fixed even if a property is renamed.
 */
package com.velvirex.view.ui.item

import com.google.gson.annotations.SerializedName

/**
 * Coordinates lat and lng arrive as strings and must be parsed before numeric use. gallery is the
 * only mutable list, so callers can change it in place. service and brand are Any? vars, so Gson
 * fills them with whatever shape the JSON holds, such as a map, list, string or number, and
 * callers must check the type first.
 */
data class ItemData(
    @SerializedName("gallery")
    val gallery: MutableList<String>,
    @SerializedName("service_images")
    val service_images: List<String>,
    @SerializedName("image")
    val image: String,
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lng")
    val lng: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("view")
    val view: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("cat_id")
    val cat_id: Int,
    @SerializedName("company")
    val company: String,
    @SerializedName("product")
    val product: String,
    @SerializedName("classify")
    val classify: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("township")
    val township: String,



    @SerializedName("phone")
    val phone: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("website")
    val website: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("facebook")
    val facebook: String,
    @SerializedName("service")
    var service: Any?,
    @SerializedName("brand")
    var brand: Any?
)
