/*
 * Holds the paged list of letter categories for the UI and an error flag that follows whichever
 * data source is current. The init block wires a factory into LivePagedListBuilder with
 * placeholders off and ten-item pages. Each invalidation produces a new source, and errorResponse
 * switches to that source's flag through the factory's LiveData.
 */
package com.velvirex.view.ui.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.velvirex.view.ui.alphabet_category.AlphabetCategory

class AlphaCategoryViewModel : ViewModel() {
    private var liveDataSource: LiveData<AlphaCategoryDataSource>
    var alphaCategoryPagedList:LiveData<PagedList<AlphabetCategory>>

    /** Whether the current list's source failed to load a page. */
    val errorResponse: LiveData<Boolean>
        get() = Transformations.switchMap(liveDataSource) { it.errorResponse }

    init {
        val factory = AlphaCategoryDataSourceFactory()
        liveDataSource = factory.alphaLiveDataSource

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(AlphaCategoryDataSource.PAGE_SIZE)
            .build()

        alphaCategoryPagedList = LivePagedListBuilder(factory, config).build()
    }

}
