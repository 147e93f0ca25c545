/*
 * Builds the paged search result list and relays the existence and error flags of the
 * SearchDataSource published by the same factory. Callers observe itemPagedList for rows and
 * errorResponse for load failures. isExist only updates after checkExist has been called with a
 * lifecycle owner.
 */
package com.velvirex.view.ui.search

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.velvirex.view.ui.item.ItemData

class SearchResultViewModel : ViewModel() {
    /**
     * Being internal, it can also be set from code in the same module, not only through
     * checkExist.
     */
    internal val _isExist = MutableLiveData<Boolean>()
    val isExist: LiveData<Boolean>
        get() = _isExist

    private var liveDataSource: LiveData<SearchDataSource>
    var itemPagedList: LiveData<PagedList<ItemData>>

    /** Whether the current list's source failed to load a page. */
    val errorResponse: LiveData<Boolean>
        get() = Transformations.switchMap(liveDataSource) { it.errorResponse }

    init {
        val itemDataSourceFactory = SearchDataSourceFactory()
        liveDataSource = itemDataSourceFactory.itemLiveDataSource

        // Pages of PAGE_SIZE items; without placeholders the list holds only items already loaded.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(SearchDataSource.PAGE_SIZE)
            .build()

        itemPagedList = LivePagedListBuilder<Int, ItemData>(itemDataSourceFactory, config).build()
    }

    /**
     * Each source emitted by liveDataSource gets an observer on its isExist, and that observer
     * copies every value into _isExist. Both observers are removed when the owner's lifecycle is
     * destroyed.
     */
    fun checkExist(owner: LifecycleOwner) {
        liveDataSource.observe(owner, Observer<SearchDataSource> {
            it.isExist.observe(owner, Observer<Boolean> {
                _isExist.value = it
            })
        })
    }
}
