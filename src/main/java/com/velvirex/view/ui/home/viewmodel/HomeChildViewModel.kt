/*
 * Loads the main banner response and splits it into two LiveData streams, banner image strings and
 * item records, plus an error flag. getMainBannerList starts an asynchronous Retrofit request, and
 * its callback is the only writer, so observers see nothing until the first call completes.
 */
package com.velvirex.view.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.home.model.MobileBannerResponse
import com.velvirex.view.ui.item.ItemData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeChildViewModel: ViewModel() {

    private val _bannerData = MutableLiveData<List<String>>()
    val bannerData: LiveData<List<String>> get() = _bannerData

    private val _dataList = MutableLiveData<List<ItemData>>()
    val dataList: LiveData<List<ItemData>> get() = _dataList

    /**
     * Set to false after a successful response, and to true after a network failure or a
     * non-success HTTP status; it has no value until the first call finishes.
     */
    private val _errorResponse = MutableLiveData<Boolean>()
    val errorResponse: LiveData<Boolean> get() = _errorResponse

    fun getMainBannerList(){
        val request = ApiServiceBuilder.buildService(ApiService::class.java)
        val consumerKey = ApiKey.consumerKey
        request.getMainBanner(consumerKey).enqueue(object : Callback<MobileBannerResponse> {
            override fun onFailure(call: Call<MobileBannerResponse>, t: Throwable) {
                _errorResponse.value = true
            }

            override fun onResponse(call: Call<MobileBannerResponse>, response: Response<MobileBannerResponse>) {
                if (response.isSuccessful){
                    // Both lists come from the same response body. Banner observers are notified
                    // first, then item observers, and only after that is the error flag cleared.
                    _bannerData.value = response.body()!!.images
                    _dataList.value = response.body()!!.data

                    _errorResponse.value = false
                }else{
                    _errorResponse.value = true
                }
            }
        })
    }

}
