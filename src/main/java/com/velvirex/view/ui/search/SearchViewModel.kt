/*
 * Loads the city and category lists from the API and publishes them as LiveData. Each load builds
 * a service and sends an asynchronous request carrying the consumer key. On a successful reply it
 * stores the body's data. Both loads write one shared error flag, so the flag reflects whichever
 * reply arrived last.
 */
package com.velvirex.view.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchViewModel : ViewModel() {
    private val _cityData = MutableLiveData<List<City>>()
    private val _categoryData = MutableLiveData<List<Category>>()

    /**
     * Shared by both loads: it is set to true after a network failure or a non-2xx reply, and to
     * false after a successful one.
     */
    private val _errorResponse = MutableLiveData<Boolean>()

    val cityData: LiveData<List<City>>
        get() = _cityData

    val categoryData: LiveData<List<Category>>
        get() = _categoryData

    val errorResponse: LiveData<Boolean>
        get() = _errorResponse

    fun loadCityData() {
        val apiService =
            ApiServiceBuilder.buildService(ApiService::class.java)
        val apiKey = ApiKey.consumerKey
        // Setting value directly in these callbacks relies on them arriving on the main thread,
        // which is Retrofit's default on Android.
        apiService.getCityData(apiKey).enqueue(object: Callback<CityResponse> {
            override fun onFailure(call: Call<CityResponse>, t: Throwable) {
                _errorResponse.value = true
            }

            override fun onResponse(
                call: Call<CityResponse>,
                response: Response<CityResponse>
            ) {
                // isSuccessful means a 2xx status. Any other code, such as 404 or 500, sets the
                // error flag and leaves _cityData unchanged, so earlier data stays published.
                if (response.isSuccessful) {
                    // The !! assumes every 2xx reply carries a body; an empty body throws here.
                    val result: CityResponse = response.body()!!
                    _cityData.value = result.data
                    _errorResponse.value = false
                } else {
                    _errorResponse.value = true
                }
            }
        })
    }

    fun loadCategoryData() {
        val apiService =
            ApiServiceBuilder.buildService(ApiService::class.java)
        val apiKey = ApiKey.consumerKey
        apiService.getCategoryData(apiKey).enqueue(object: Callback<CategoryResponse> {
            override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
                _errorResponse.value = true
            }

            override fun onResponse(
                call: Call<CategoryResponse>,
                response: Response<CategoryResponse>
            ) {
                // Handled the same way as the city reply, so a category failure sets the shared
                // flag to true even after cities loaded.
                if (response.isSuccessful) {
                    val result: CategoryResponse = response.body()!!
                    _categoryData.value = result.data
                    _errorResponse.value = false
                } else {
                    _errorResponse.value = true
                }
            }
        })
    }
}
