/*
 * Holds a response's success flag, a list of items and a list of cities.
 */
package com.velvirex.view.ui.classify

import com.velvirex.view.ui.item.ItemData
import com.velvirex.view.ui.search.City

data class ClassifyCityDataResponse(
    val success: Boolean,
    val data: List<ItemData>,
    val cities: List<City>
)
