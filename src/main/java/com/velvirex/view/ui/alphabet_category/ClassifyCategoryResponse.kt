/*
 * Gson model that pairs a success flag with the list of ClassifyCategory rows found under the
 * "data" key.
 */
package com.velvirex.view.ui.alphabet_category

import com.google.gson.annotations.SerializedName

data class ClassifyCategoryResponse (
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: List<ClassifyCategory>
)
