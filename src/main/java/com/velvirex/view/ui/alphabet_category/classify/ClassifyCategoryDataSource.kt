/*
 * Loads ClassifyCategory pages for the paging library through Retrofit, with one enqueued call per
 * page. Each request sends alphaChar, a start offset of key * PAGE_SIZE + 1 and the consumer key.
 * The page's data list then goes to the paging callback with the next or previous key. Failed or
 * unsuccessful initial and later loads set errorResponse, which the view model exposes to the
 * screen. Because alphaChar lives in the companion object, every instance shares the value the
 * activity set last.
 */
package com.velvirex.view.ui.alphabet_category.classify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.alphabet_category.ClassifyCategory
import com.velvirex.view.ui.alphabet_category.ClassifyCategoryResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassifyCategoryDataSource : PageKeyedDataSource<Int, ClassifyCategory>() {

    /**
     * Set from Retrofit callbacks, which run on the main thread on Android, so setting value
     * directly is allowed.
     */
    private val _errorResponse = MutableLiveData<Boolean>()

    /** Becomes true when a page request fails or is answered with an error status. */
    val errorResponse: LiveData<Boolean>
        get() = _errorResponse

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ClassifyCategory>) {

        val service = ApiServiceBuilder.buildService(ApiService::class.java)
        val call_before = service.getClassifyCategory(
            alphaChar,
            (params.key * PAGE_SIZE + 1),
            ApiKey.consumerKey
        )

        call_before.enqueue(object : Callback<ClassifyCategoryResponse> {
            override fun onResponse(
                call: Call<ClassifyCategoryResponse>,
                response: Response<ClassifyCategoryResponse>
            ) {
                if (response.isSuccessful) {
                    // A successful response with no body throws here.
                    val responseBefore = response.body()!!
                    val listItems: List<ClassifyCategory?>? = responseBefore.data
                    // Key 3 gives a previous key of 2; keys 1 and below give 0.
                    val prevKey = if (params.key > 1) params.key - 1 else 0
                    if (listItems != null) {
                        callback.onResult(listItems, prevKey)
                    }
                }
            }

            override fun onFailure(call: Call<ClassifyCategoryResponse>, t: Throwable) {

            }
        })
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ClassifyCategory>) {

        val service = ApiServiceBuilder.buildService(ApiService::class.java)
        // The first page goes through the same key arithmetic, so FIRST_PAGE (0) asks for 1.
        val call_initial = service.getClassifyCategory(
            alphaChar,
            (FIRST_PAGE * PAGE_SIZE + 1),
            ApiKey.consumerKey
        )

        call_initial.enqueue(object : Callback<ClassifyCategoryResponse> {
            override fun onResponse(
                call: Call<ClassifyCategoryResponse>,
                response: Response<ClassifyCategoryResponse>
            ) {
                if (response.isSuccessful) {
                    val responseInitial = response.body()!!
                    val listItems: List<ClassifyCategory?>? = responseInitial.data
                    if (listItems != null) {
                        // A null previous key tells the paging library there is nothing before the
                        // first page, so loadBefore is not requested for lists built from it. Key
                        // 1 is handed on for the first loadAfter.
                        callback.onResult(listItems, null, FIRST_PAGE + 1)
                    }
                } else {
                    _errorResponse.value = true
                }
            }

            override fun onFailure(call: Call<ClassifyCategoryResponse>, t: Throwable) {
                _errorResponse.value = true
            }
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ClassifyCategory>) {

        val service = ApiServiceBuilder.buildService(ApiService::class.java)
        val call_after = service.getClassifyCategory(
            alphaChar,
            (params.key * PAGE_SIZE + 1),
            ApiKey.consumerKey
        )

        call_after.enqueue(object : Callback<ClassifyCategoryResponse> {
            override fun onResponse(
                call: Call<ClassifyCategoryResponse>,
                response: Response<ClassifyCategoryResponse>
            ) {
                if (response.isSuccessful) {
                    val responseAfter = response.body()!!
                    val listItems: List<ClassifyCategory?>? = responseAfter.data
                    // Key 1 loads from offset 11 and hands on key 2.
                    val nextKey = params.key + 1
                    if (listItems != null) {
                        callback.onResult(listItems,  nextKey)
                    }
                } else {
                    _errorResponse.value = true
                }
            }

            override fun onFailure(call: Call<ClassifyCategoryResponse>, t: Throwable) {
                _errorResponse.value = true
            }
        })
    }

    companion object {

        /**
         * This is also the page size given to PagedList.Config, so the offset arithmetic and the
         * configured size agree.
         */
        const val PAGE_SIZE = 10
        const val FIRST_PAGE = 0
        /**
         * Shared by all instances and read at request time. "A" is used until the activity
         * overwrites it.
         */
        var alphaChar: String = "A"
    }
}
