package com.velvirex.view.ui.favorite

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates the id on insert when it is 0, so pass 0 for new rows.
 */
@Entity
class Favorite(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    var name: String,
    var imageurl: String,
    var category: String,
    var categoryid: String,
    var address: String,
    var phone: String,
    var facebook: String
)
