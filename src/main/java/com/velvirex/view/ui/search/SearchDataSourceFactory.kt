/*
 * Creates a fresh SearchDataSource each time Paging asks for one and posts it, so observers can
 * reach the current source's isExist and errorResponse.
 */
package com.velvirex.view.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.velvirex.view.ui.item.ItemData

class SearchDataSourceFactory : DataSource.Factory<Int, ItemData>() {

    val itemLiveDataSource = MutableLiveData<SearchDataSource>()

    override fun create(): DataSource<Int, ItemData> {
        val itemDataSource = SearchDataSource()
        itemLiveDataSource.postValue(itemDataSource)
        return itemDataSource
    }
}
