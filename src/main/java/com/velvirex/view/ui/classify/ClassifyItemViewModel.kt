/*
 * Holds the paged item list and the city filter list for the list screen. getData wires a new data
 * source factory into a LivePagedListBuilder and keeps the factory's source LiveData, which
 * errorResponse follows. loadCityData fetches cities for the current letter into cityData.
 */
package com.velvirex.view.ui.classify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.item.ItemData
import com.velvirex.view.ui.search.City

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassifyItemViewModel : ViewModel() {

    /**
     * This stays null until getData, and errorResponse dereferences it. Each read of errorResponse
     * builds a new switchMap, so observe one returned instance rather than reading the property
     * repeatedly.
     */
    private var liveDataSource : LiveData<ClassifyItemListDataSource>? = null
    /**
     * Only getData assigns this, so reading it earlier throws.
     */
    lateinit var itemPagedList : LiveData<PagedList<ItemData>>
    private val _cityData = MutableLiveData<List<City>>()
    val cityData: LiveData<List<City>> get() = _cityData

    /** Whether the current list's source failed to load a page; read it after getData(). */
    val errorResponse: LiveData<Boolean>
        get() = Transformations.switchMap(liveDataSource!!) { it.errorResponse }

    /**
     * Each call replaces itemPagedList with a new LiveData and a new factory. Observers of the old
     * one must subscribe again to see the new list.
     */
    fun getData() {
        val itemDataSourceFactory = ClassifyItemListDataSourceFactory()
        liveDataSource = itemDataSourceFactory.itemLiveDataSource
        val config = PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(ClassifyItemListDataSource.PAGE_SIZE).build()
        itemPagedList = LivePagedListBuilder(itemDataSourceFactory, config).build()
    }
    fun loadCityData() {
        var service : ApiService = ApiServiceBuilder.buildService(ApiService::class.java)
        // Uses the letter filter shared with the data sources.
        val call = service.getCityListByClassify(ClassifyItemListDataSource.alphaChar, 0, ApiKey.consumerKey)
        call.enqueue(object : Callback<ClassifyCityDataResponse> {
            override fun onResponse(call: Call<ClassifyCityDataResponse>, response: Response<ClassifyCityDataResponse>) {
                if (response.isSuccessful) {
                    // Retrofit runs this on the main thread, so the value can be set directly. A
                    // failure gives an empty list, so "All Cities" stays the only filter.
                    _cityData.value = response.body()!!.cities
                } else {
                    _cityData.value = emptyList()
                }
            }
            override fun onFailure(call: Call<ClassifyCityDataResponse>, t: Throwable) {
                _cityData.value = emptyList()
            }
        })
    }


}
