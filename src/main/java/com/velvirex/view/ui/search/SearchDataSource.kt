/*
 * Loads search results page by page for the Paging library, asking the API for each page with the
 * name, category and city filters held in the companion object. Pages are keyed by index: key k
 * asks for results starting at position k*PAGE_SIZE+1, and each loaded page hands the next or
 * previous key back to Paging. The first load also reports through isExist whether the API's
 * success flag was false, and failed requests are reported through errorResponse to whoever
 * observes this source.
 */
package com.velvirex.view.ui.search

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.item.ItemData
import com.velvirex.view.ui.item.ItemDataResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchDataSource : PageKeyedDataSource<Int, ItemData>() {

    /**
     * True after the first page's body has success set to false, and false when it is true; later
     * pages leave it unchanged.
     */
    private val _isExist = MutableLiveData<Boolean>()

    val isExist: LiveData<Boolean>
        get() = _isExist

    private val _errorResponse = MutableLiveData<Boolean>()

    /** Becomes true when a page request fails or is answered with an error status. */
    val errorResponse: LiveData<Boolean>
        get() = _errorResponse

    companion object {

        const val PAGE_SIZE = 10
        const val FIRST_PAGE = 0

        /**
         * These filters are static, shared by every instance and read each time a request is
         * built, so they must be set before a load starts; the defaults match what SearchActivity
         * sends when nothing is chosen.
         */
        var companyName: String = "null"
        var categoryID: String = "0"
        var cityID: String = "0"
    }



    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ItemData>
    ) {
        val apiService = ApiServiceBuilder.buildService(ApiService::class.java)


        // Every page, the first (key FIRST_PAGE, 0) included, asks from key*PAGE_SIZE+1.
        val call = apiService.getSearchData(companyName,categoryID,cityID,(FIRST_PAGE*PAGE_SIZE)+1,ApiKey.consumerKey)
        Log.e("Common Search", call.request().url().toString())
        call.enqueue(object : Callback<ItemDataResponse>{
            override fun onFailure(call: Call<ItemDataResponse>, t: Throwable) {
                Log.e("Common",t.message.toString())
                _errorResponse.value = true
            }
            override fun onResponse(
                call: Call<ItemDataResponse>,
                response: Response<ItemDataResponse>
            ) {
                if (response.isSuccessful){
                    val responseItem = response.body()!!
                    val itemList = responseItem.data
                    if (itemList!=null){
                        // The next key is 1 and there is no previous key, so Paging never asks for
                        // a page before the first.
                        callback.onResult(itemList,null,FIRST_PAGE+1)
                    }
                    if (!responseItem.success){
                        _isExist.value = true
                        Log.e("CommonResponse","Initial Not Exist")
                    }else {
                        _isExist.value = false
                    }
                } else {
                    // An error status is reported the same way as a failed request, and no page is
                    // delivered.
                    _errorResponse.value = true
                }
            }

        })
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ItemData>
    ) {

        val apiService = ApiServiceBuilder.buildService(ApiService::class.java)


        val call = apiService.getSearchData(companyName,categoryID,cityID,(params.key*PAGE_SIZE)+1,ApiKey.consumerKey)
        Log.e("Common Search", call.request().toString())
        // The previous key steps back by one without going below 0: key 3 gives 2, and key 1 gives
        // 0.
        val itemKey = if (params.key>1) params.key -1 else 0
        call.enqueue(object : Callback<ItemDataResponse>{
            override fun onFailure(call: Call<ItemDataResponse>, t: Throwable) {

            }
            override fun onResponse(
                call: Call<ItemDataResponse>,
                response: Response<ItemDataResponse>
            ) {
                if (response.isSuccessful){
                    val responseItem = response.body()!!
                    val itemList = responseItem.data
                    if (itemList!=null){
                        callback.onResult(itemList,itemKey)
                    }
                    if (!responseItem.success){
                        Log.e("CommonResponse","Before Not Exist")
                    }
                }
            }

        })

    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ItemData>
    ) {

        val apiService = ApiServiceBuilder.buildService(ApiService::class.java)

        val call = apiService.getSearchData(companyName,categoryID,cityID,(params.key*PAGE_SIZE)+1,ApiKey.consumerKey)

        call.enqueue(object : Callback<ItemDataResponse>{
            override fun onFailure(call: Call<ItemDataResponse>, t: Throwable) {
                _errorResponse.value = true
            }
            override fun onResponse(
                call: Call<ItemDataResponse>,
                response: Response<ItemDataResponse>
            ) {
                if (response.isSuccessful){
                    val responseItem = response.body()!!
                    val itemList = responseItem.data
                    // The next key is one past the current one: key 2 covers results 21 to 30, so
                    // key 3 follows and asks from 31.
                    val key = (params.key+1)
                    if (itemList!=null){
                        callback.onResult(itemList,key)
                    }
                    if (!responseItem.success){
                        Log.e("CommonResponse","After Not Exist")
                    }
                } else {
                    _errorResponse.value = true
                }
            }

        })

    }

}
