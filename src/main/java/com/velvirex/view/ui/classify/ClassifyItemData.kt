/*
 * Holds one listing's location, images, text, view count, id and contact details, with latitude
 * and longitude kept as strings.
 */
package com.velvirex.view.ui.classify

data class ClassifyItemData(
    val lat: String,
    val lng: String,
    val gallery: List<String>,
    val image: String,
    val content: String,
    val view: Int,
    val id: Int,
    val company: String,
    val address: String,
    val city: String,
    val township: String,
    val phone:String,
    val mobile:String,
    val email:String,
    val website: String
)
