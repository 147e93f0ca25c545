/*
 * Pages search results from ApiService into the Paging library, keyed by page index. Each load
 * builds a service and calls getSearchData with the shared companion filters. It then enqueues the
 * request and delivers items through the Paging callback. loadInitial fetches page 0 and offers
 * key 1, loadAfter offers key+1, and loadBefore offers key-1 with a floor of 0. The companion
 * filters are shared by all instances, so they should be set before a list is built.
 */
package com.velvirex.view.ui.item

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemListDataSource : PageKeyedDataSource<Int, ItemData>() {
    companion object {
        /**
         * Used both as the stride of the start index and as the page size in the paging config.
         */
        const val PAGE_SIZE = 10
        /**
         * Page 0 maps to start index 1.
         */
        const val FIRST_PAGE = 0
        /**
         * to set the values and pass to the API as a parameter
         * */
        var alphaChar : String = "A"
        /**
         * These filters are read on every load, so a change also affects later pages of a list
         * already being shown.
         */
        var cityID : String = "0"
        var companyName : String = "null"
    }

    private val _errorResponse = MutableLiveData<Boolean>()

    /** Becomes true when a page request fails or is answered with an error status. */
    val errorResponse: LiveData<Boolean>
        get() = _errorResponse

    /**
     * will load the page before the given key.
     *
     * */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ItemData>
    ) {
        // A fresh service is built for each page request.
        val service : ApiService = ApiServiceBuilder.buildService(ApiService::class.java)
        // The start index is key*PAGE_SIZE+1, so key 1 asks from 11 and key 2 from 21.
        service.getSearchData(
            companyName,
            alphaChar,
            cityID,
            (params.key*PAGE_SIZE+1),
            ApiKey.consumerKey
        ).enqueue(object: Callback<ItemDataResponse>{
            override fun onResponse(
                call: Call<ItemDataResponse>,
                response: Response<ItemDataResponse>
            ) {
                if (response.isSuccessful) {
                    // A successful response with a null body throws here.
                    val apiResponse = response.body()!!
                    val responseItems = apiResponse.data
                    // Example: key 2 gives previous key 1, while keys 1 and 0 both give 0.
                    val key = if (params.key > 1) params.key - 1 else 0
                    // A null data list skips onResult for this page.
                    if (responseItems != null) {
                        callback.onResult(responseItems, key)
                    }
                }
            }

            override fun onFailure(call: Call<ItemDataResponse>, t: Throwable) {

            }

        })
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ItemData>
    ) {
        val service : ApiService = ApiServiceBuilder.buildService(ApiService::class.java)
        // The call is kept in a variable so its request URL can be logged before it is enqueued.
        val call = service.getSearchData(
            companyName,
            alphaChar,
            cityID,
            (FIRST_PAGE*PAGE_SIZE+1),
            ApiKey.consumerKey
        )
        // Only the path is logged so the consumer key stays out of the log
        Log.e("CommonURL", call.request().url().encodedPath())
        call.enqueue(object: Callback<ItemDataResponse> {
            override fun onResponse(
                call: Call<ItemDataResponse>,
                response: Response<ItemDataResponse>
            ) {
                if (response.isSuccessful) {
                    val backendResponse = response.body()!!

                    val responseData = backendResponse.data
                    if (responseData != null) {
                        // The null previous key marks this as the first page, and the next key 1
                        // makes loadAfter start at 11.
                        callback.onResult(responseData, null, FIRST_PAGE + 1)
                    }
                } else {
                    // Error statuses and transport failures both set the same flag.
                    _errorResponse.value = true
                }
            }

            override fun onFailure(call: Call<ItemDataResponse>, t: Throwable) {
                Log.e("Common", t.message.toString())
                _errorResponse.value = true
            }
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ItemData>) {
        // result - NEXT PAGE, 11 to 20, 21 to 30 etc.
        val service : ApiService = ApiServiceBuilder.buildService(ApiService::class.java)
        service.getSearchData(
            companyName,
            alphaChar,
            cityID,
            (params.key*PAGE_SIZE+1),
            ApiKey.consumerKey
        ).enqueue(object: Callback<ItemDataResponse> {
            override fun onResponse(
                call: Call<ItemDataResponse>,
                response: Response<ItemDataResponse>
            ) {
                if (response.isSuccessful) {
                    val apiResponse = response.body()!!
                    val responseItems = apiResponse.data
                    // Example: key 1 fetches from 11 and offers 2, which fetches from 21.
                    val key = params.key + 1
                    if (responseItems != null) {
                        callback.onResult(responseItems, key)
                    }
                } else {
                    // Only loadInitial and loadAfter write errorResponse.
                    _errorResponse.value = true
                }
            }

            override fun onFailure(call: Call<ItemDataResponse>, t: Throwable) {
                _errorResponse.value = true
            }

        })
    }


}
