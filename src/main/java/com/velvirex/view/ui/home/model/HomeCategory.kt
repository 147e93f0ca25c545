/*
 * Plain mutable holder of four values, with no SerializedName JSON keys.
 */
package com.velvirex.view.ui.home.model

data class HomeCategory (
        var id : String,
        var image : Int,
        var label : String,
        var icon : Int
)
