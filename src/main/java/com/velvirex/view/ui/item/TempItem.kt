/*
 * Holds one item and a category name in companion fields.
 */
package com.velvirex.view.ui.item

class TempItem() {
    companion object{
        lateinit var itemData : ItemData
        var categoryName : String = ""
    }
}
