/*
 * Builds a LiveData of PagedLists from the factory, with placeholders off and pages of PAGE_SIZE.
 * It also follows the factory's current data source to expose that source's error flag.
 */
package com.velvirex.view.ui.alphabet_category.classify

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.velvirex.view.ui.alphabet_category.ClassifyCategory

class ClassifyCategoryViewModel : ViewModel() {

    var classifyCategoryPagedList: LiveData<PagedList<ClassifyCategory>>
    /**
     * Holds the factory's latest data source; errorResponse switches to that source's flag each
     * time the source is replaced.
     */
    private var liveDataSource: LiveData<ClassifyCategoryDataSource>

    /** Whether the current list's source failed to load a page. */
    val errorResponse: LiveData<Boolean>
        get() = Transformations.switchMap(liveDataSource) { it.errorResponse }

    init {

        val itemDataSourceFactory = ClassifyCategoryDataSourceFactory()
        liveDataSource = itemDataSourceFactory.classifyLiveDataSource

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(ClassifyCategoryDataSource.PAGE_SIZE)
            .build()

        // Loading starts once the list is observed, which is why the activity can set alphaChar
        // just before this is built.
        classifyCategoryPagedList = LivePagedListBuilder(itemDataSourceFactory, config).build()
    }
}
