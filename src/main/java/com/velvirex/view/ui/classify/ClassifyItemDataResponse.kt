/*
 * Holds a response's success flag alongside a list of items.
 */
package com.velvirex.view.ui.classify

import com.velvirex.view.ui.item.ItemData

data class ClassifyItemDataResponse(
    val success: Boolean,
    val data: List<ItemData>
)
