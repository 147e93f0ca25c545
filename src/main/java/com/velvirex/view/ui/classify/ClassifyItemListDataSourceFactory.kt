/*
 * Makes a fresh ClassifyItemListDataSource whenever the paging library asks for one and publishes
 * it through itemLiveDataSource, so observers can reach the newest source's error state.
 */
package com.velvirex.view.ui.classify

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.velvirex.view.ui.item.ItemData

class ClassifyItemListDataSourceFactory: DataSource.Factory<Int, ItemData>() {
    //creating the mutable datasource.
    val itemLiveDataSource : MutableLiveData<ClassifyItemListDataSource> = MutableLiveData()

    override fun create(): DataSource<Int, ItemData> {
        val itemDataSource = ClassifyItemListDataSource()
        itemLiveDataSource.postValue(itemDataSource)
        return itemDataSource
    }
}
