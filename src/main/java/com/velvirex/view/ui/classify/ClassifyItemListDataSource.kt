/*
 * Loads item pages for the current name, letter and city filters from the remote list endpoint,
 * ten at a time. The paging library calls loadInitial first and then loadAfter or loadBefore with
 * page keys. Each call builds a service, sends one asynchronous request and hands the returned
 * list to the library's callback. Failures of initial and forward loads are published through
 * errorResponse so the screen can react.
 */
package com.velvirex.view.ui.classify

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.item.ItemData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassifyItemListDataSource : PageKeyedDataSource<Int, ItemData>(){

    companion object {
        //size of a page
        const val PAGE_SIZE = 10
        /**
         * Every request sends key * PAGE_SIZE + 1: the first page (key 0) is 1, key 1 is 11 and
         * key 2 is 21.
         */
        const val FIRST_PAGE = 0
        /**
         * The filters live in the companion, so every instance reads whatever values they hold
         * when it sends a request. Changing them affects the next request of any source, including
         * one already in use.
         */
        var name: String = "null"
        var alphaChar: String = "A"
        var cityId: String = "0"
    }

    /**
     * Stays unset until a failure, and nothing sets it back to false within one source.
     */
    private val _errorResponse = MutableLiveData<Boolean>()

    /** Becomes true when a page request fails or is answered with an error status. */
    val errorResponse: LiveData<Boolean>
        get() = _errorResponse

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ItemData>) {
        var service : ApiService = ApiServiceBuilder.buildService(ApiService::class.java)
        val call = service.getItemListByClassify(name, alphaChar, cityId, params.key * PAGE_SIZE + 1, ApiKey.consumerKey)
        call.enqueue(object : Callback<ClassifyItemDataResponse> {
            //good response
            override fun onResponse(call: Call<ClassifyItemDataResponse>, response: Response<ClassifyItemDataResponse>) {
                if (response.isSuccessful) {
                    // Only a non-null list reaches the callback.
                    val data: List<ItemData>? = response.body()!!.data
                    // This is the previous key for the page before this one: key 3 gives 2, and
                    // key 1 or 0 gives 0.
                    val pageKey = if (params.key > 1) params.key - 1 else 0
                    if (data != null) {
                        callback.onResult(data, pageKey)
                    }
                }
            }
            override fun onFailure(call: Call<ClassifyItemDataResponse>, t: Throwable) {
            }
        })
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ItemData>) {
        var service : ApiService = ApiServiceBuilder.buildService(ApiService::class.java)
        val call = service.getItemListByClassify(name, alphaChar, cityId, FIRST_PAGE * PAGE_SIZE + 1, ApiKey.consumerKey)
        call.enqueue(object : Callback<ClassifyItemDataResponse> {
            override fun onResponse(call: Call<ClassifyItemDataResponse>, response: Response<ClassifyItemDataResponse>) {
                if (response.isSuccessful) {
                    val data: List<ItemData>? = response.body()!!.data
                    if (data != null)
                        // Null as the previous key stops loading backward from the first page. Key
                        // 1 makes the next loadAfter request start at 11.
                        callback.onResult(data, null, FIRST_PAGE+1)
                } else {
                    _errorResponse.value = true
                }
            }

            override fun onFailure(call: Call<ClassifyItemDataResponse>, t: Throwable) {
                Log.e("Common", t.message.toString())
                _errorResponse.value = true
            }
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ItemData>) {
        var service : ApiService = ApiServiceBuilder.buildService(ApiService::class.java)
        val call = service.getItemListByClassify(name, alphaChar, cityId, params.key * PAGE_SIZE + 1, ApiKey.consumerKey)
        call.enqueue(object : Callback<ClassifyItemDataResponse> {
            override fun onResponse(call: Call<ClassifyItemDataResponse>, response: Response<ClassifyItemDataResponse>) {
                if (response.isSuccessful) {
                    val data: List<ItemData>? = response.body()!!.data
                    // Key 1 fetched from 11, so the next call gets key 2 and starts at 21.
                    val pageKey = params.key + 1
                    if (data != null) {
                        callback.onResult(data, pageKey)
                    }
                } else {
                    _errorResponse.value = true
                }
            }
            override fun onFailure(call: Call<ClassifyItemDataResponse>, t: Throwable) {
                _errorResponse.value = true
            }
        })
    }
}
