/*
 * Creates a fresh ClassifyCategoryDataSource whenever the paging library asks for one and
 * publishes it, so the view model can follow the current source's error flag.
 */
package com.velvirex.view.ui.alphabet_category.classify

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.velvirex.view.ui.alphabet_category.ClassifyCategory

class ClassifyCategoryDataSourceFactory : DataSource.Factory<Int, ClassifyCategory>() {

    val classifyLiveDataSource = MutableLiveData<ClassifyCategoryDataSource>()

    override fun create(): DataSource<Int, ClassifyCategory> {

        val classifyDataSource = ClassifyCategoryDataSource()
        // postValue is used because create may be called off the main thread.
        classifyLiveDataSource.postValue(classifyDataSource)
        return classifyDataSource
    }
}
