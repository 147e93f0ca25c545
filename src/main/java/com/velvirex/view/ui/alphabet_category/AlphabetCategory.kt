/*
 * Gson model of one category row, holding an id, a count and two names read from the JSON keys
 * catname and catnamemm.
 */
package com.velvirex.view.ui.alphabet_category

import com.google.gson.annotations.SerializedName

data class AlphabetCategory (

    @SerializedName("id") val id: Int,
    @SerializedName("catname") val catname: String,
    @SerializedName("catnamemm") val catnamemm: String,
    @SerializedName("count") val count: Int
    )
