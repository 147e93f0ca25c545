/*
 * Gson shape of a category list reply: a success flag plus the categories.
 */
package com.velvirex.view.ui.search

import com.google.gson.annotations.SerializedName

data class CategoryResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: List<Category>
)
