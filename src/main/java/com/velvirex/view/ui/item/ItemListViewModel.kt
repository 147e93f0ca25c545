package com.velvirex.view.ui.item

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.search.City

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemListViewModel : ViewModel() {
    lateinit var itemPagedList: LiveData<PagedList<ItemData>>
    lateinit var liveDataSource: LiveData<ItemListDataSource>

    // Set up for the City list
    private val _cityData: MutableLiveData<List<City>> = MutableLiveData()
    val cityData: LiveData<List<City>>
        get() = _cityData

    /** Whether the current list's source failed to load a page; read it after getData(). */
    val errorResponse: LiveData<Boolean>
        get() = Transformations.switchMap(liveDataSource) { it.errorResponse }

    /**
     * Each call builds a new factory and replaces both lateinit fields, so observers of earlier
     * LiveData keep the old list. Reading either field before the first call throws.
     */
    fun getData(){
        val itemDataSourceFactory = ItemListDataSourceFactory()

        liveDataSource = itemDataSourceFactory.itemLiveDataSource

        // With placeholders off, the list only grows as pages arrive.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(ItemListDataSource.PAGE_SIZE)
            .build()

        itemPagedList = LivePagedListBuilder(itemDataSourceFactory,config).build()
    }

    /**
     * Loads the city list for the current alphaChar into cityData.
     * */
    fun loadCityData(){
        val service : ApiService = ApiServiceBuilder.buildService(ApiService::class.java)
        // The current shared alphaChar is sent, with 0 passed directly.
        val call = service.getItemListByCityCategory(
            ItemListDataSource.alphaChar,
            0,
            ApiKey.consumerKey
        )
        // Only the path is logged so the consumer key stays out of the log
        Log.e("CommonCity", call.request().url().encodedPath())
        call.enqueue(object: Callback<ItemDataCityResponse>{
            override fun onResponse(
                call: Call<ItemDataCityResponse>,
                response: Response<ItemDataCityResponse>
            ) {

                if (response.isSuccessful){
                    val result = response.body()!!.city
                    // Retrofit on Android delivers callbacks on the main thread, so setting the
                    // value directly is allowed.
                    _cityData.value = result
                } else {
                    // A failure gives an empty list, so "All Cities" stays the only filter.
                    _cityData.value = emptyList()
                }
            }

            override fun onFailure(call: Call<ItemDataCityResponse>, t: Throwable) {
                _cityData.value = emptyList()
            }
        })

    }
}
