/*
 * Creates a fresh AlphaCategoryDataSource each time paging asks for one and publishes it through
 * alphaLiveDataSource. It uses postValue because create can be called off the main thread.
 */
package com.velvirex.view.ui.user

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.velvirex.view.ui.alphabet_category.AlphabetCategory

class AlphaCategoryDataSourceFactory : DataSource.Factory<Int, AlphabetCategory>() {
    val alphaLiveDataSource = MutableLiveData<AlphaCategoryDataSource>()
    override fun create(): DataSource<Int, AlphabetCategory> {
        val alphaDataSource = AlphaCategoryDataSource()
        alphaLiveDataSource.postValue(alphaDataSource)
        return alphaDataSource
    }
}
