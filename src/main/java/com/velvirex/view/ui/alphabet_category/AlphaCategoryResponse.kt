/*
 * Gson model for a response holding a success flag and a list of AlphabetCategory rows.
 */
package com.velvirex.view.ui.alphabet_category

import com.google.gson.annotations.SerializedName

data class AlphaCategoryResponse (
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: List<AlphabetCategory>

)
