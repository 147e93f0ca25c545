package com.velvirex.view.ui.item

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

/**
 * A Data Source Factory Provides the DataSource the ViewModel
 *
 * this will create new instance of ItemListDataSources for each
 * new list.
 * */
class ItemListDataSourceFactory : DataSource.Factory<Int, ItemData>(){
    val itemLiveDataSource = MutableLiveData<ItemListDataSource>()

    override fun create(): DataSource<Int, ItemData> {
        val pageDataSource = ItemListDataSource()
        // create() runs on the paging background executor, so postValue is used rather than
        // setValue.
        itemLiveDataSource.postValue(pageDataSource)
        return pageDataSource
    }

}
