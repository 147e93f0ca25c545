/*
 * Loads the categories for one letter from the remote API, one page at a time, for the paging
 * library. Each load method builds the service and requests the letter in alphaChar, starting at
 * an index computed from the page key. It then passes the returned data to the paging callback
 * along with the neighbouring key. The initial and forward loads set errorResponse to true on an
 * error status or a network failure. The letter is read from shared companion state when each
 * request is built, so it has to be set before the source is created or reloaded.
 */
package com.velvirex.view.ui.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.alphabet_category.AlphaCategoryResponse
import com.velvirex.view.ui.alphabet_category.AlphabetCategory

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AlphaCategoryDataSource : PageKeyedDataSource<Int, AlphabetCategory>() {
    companion object {
        /**
         * The paging config also uses this as its page size, so one page key covers this many
         * items in the start-index formula.
         */
        const val PAGE_SIZE = 10
        /**
         * Keys count pages from here, and a key k asks for items starting at k * PAGE_SIZE + 1.
         */
        const val FIRST_PAGE = 0
        // Letter whose categories are loaded
        var alphaChar = "A"
    }

    /**
     * Written only from the Retrofit callbacks below and exposed read-only through errorResponse.
     */
    private val _errorResponse = MutableLiveData<Boolean>()

    /** Becomes true when a page request fails or is answered with an error status. */
    val errorResponse: LiveData<Boolean>
        get() = _errorResponse

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, AlphabetCategory>
    ) {
        val service = ApiServiceBuilder.buildService(ApiService::class.java)
        // Key 3 asks from index 31, the same formula that loadAfter uses.
        val alphabetCategory =
            service.getAlphabetCategory(
                alphaChar,
                params.key.times(PAGE_SIZE)+ 1,
                ApiKey.consumerKey
            )

        // The request runs asynchronously, and its result arrives later in onResponse or
        // onFailure.
        alphabetCategory.enqueue(object : Callback<AlphaCategoryResponse> {
            override fun onResponse(call: Call<AlphaCategoryResponse>, response: Response<AlphaCategoryResponse>) {
                if (response.isSuccessful) {
                    val alphabetCategoryResponse = response.body()!!
                    val alphaCategories = alphabetCategoryResponse.data
                    // Previous page key, never below the first page
                    val key = if (params.key > FIRST_PAGE + 1) params.key - 1 else FIRST_PAGE
                    if (alphaCategories != null) {
                        callback.onResult(alphaCategories, key)
                    }
                }

            }
            override fun onFailure(call:Call<AlphaCategoryResponse>, t:Throwable) {

            }
        })

    }


    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, AlphabetCategory>
    ) {
        val service = ApiServiceBuilder.buildService(ApiService::class.java)
        // The first page goes through the same key formula, so FIRST_PAGE (0) asks from 1.
        val alphabetCategory = service.getAlphabetCategory(alphaChar,FIRST_PAGE.times(PAGE_SIZE)+ 1, ApiKey.consumerKey)

        // The result reaches paging only through this callback, and errors only through
        // _errorResponse.
        alphabetCategory.enqueue(object : Callback<AlphaCategoryResponse> {
            override fun onResponse(call: Call<AlphaCategoryResponse>, response: Response<AlphaCategoryResponse>) {
                if (response.isSuccessful) {
                    val alphaCategoryResponse = response.body()!!
                    val alphaCategories = alphaCategoryResponse.data
                    if (alphaCategories != null) {
                        // There is no previous key, so the paging library won't call loadBefore
                        // for this list, and loadAfter starts at key 1, asking from index 11.
                        callback.onResult(alphaCategories, null, FIRST_PAGE + 1)
                    }
                } else {
                    _errorResponse.value = true
                }

            }
            override fun onFailure(call:Call<AlphaCategoryResponse>, t:Throwable) {
                _errorResponse.value = true
            }
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, AlphabetCategory>) {
        val service = ApiServiceBuilder.buildService(ApiService::class.java)
        val alphaCategory =
            service.getAlphabetCategory(
                alphaChar,
                params.key.times(PAGE_SIZE)+ 1,
                ApiKey.consumerKey
            )

        alphaCategory.enqueue(object : Callback<AlphaCategoryResponse> {
            override fun onResponse(
                call: Call<AlphaCategoryResponse>,
                response: Response<AlphaCategoryResponse>
            ) {
                if (response.isSuccessful) {
                    val alphabetCategoryResponse = response.body()!!
                    // Key 1 asked from index 11, so the next key, 2, will ask from index 21.
                    val key = params.key + 1
                    val alphabetCategoryList = alphabetCategoryResponse.data
                    if (alphabetCategoryList != null) {
                        callback.onResult(alphabetCategoryList, key)
                    }
                } else {
                    _errorResponse.value = true
                }
            }

            override fun onFailure(call: Call<AlphaCategoryResponse>, t: Throwable) {
                _errorResponse.value = true
            }

        })
    }

}
