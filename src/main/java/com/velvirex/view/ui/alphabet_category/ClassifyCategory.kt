/*
 * Gson model with the same four fields and JSON keys as AlphabetCategory; ClassifyCategoryResponse
 * holds a list of these.
 */
package com.velvirex.view.ui.alphabet_category

import com.google.gson.annotations.SerializedName

data class ClassifyCategory (
    @SerializedName("id") val id: Int,
    @SerializedName("catname") val catname: String,
    @SerializedName("catnamemm") val catnamemm: String,
    @SerializedName("count") val count: Int
)
