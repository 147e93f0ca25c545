/*
 * Fetches one banner item's detail through Retrofit and exposes the result as LiveData. A
 * successful response publishes its data to itemData and false to errorResponse, while a failed
 * call or non-success status publishes only true to errorResponse.
 */
package com.velvirex.view.ui.detail

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.item.ItemData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiDetailViewModel : ViewModel() {

    private val _itemData = MutableLiveData<ItemData>()
    private val _errorResponse = MutableLiveData<Boolean>()

    val itemData: LiveData<ItemData>
        get() = _itemData

    val errorResponse: LiveData<Boolean>
        get() = _errorResponse

    fun getDetailData(id: String, categoryId: String) {
        val webService = ApiServiceBuilder.buildService(ApiService::class.java)
        val requestCall = webService.getBannerDetail(id, categoryId, ApiKey.consumerKey)

        Log.e("Common" ,requestCall.request().toString())

        // enqueue runs the request asynchronously; on Android, Retrofit delivers these callbacks
        // on the main thread, which the direct value assignments rely on.
        requestCall.enqueue(object : Callback<BannerDetailResponse> {

            override fun onFailure(call: Call<BannerDetailResponse>, t: Throwable) {
                _errorResponse.value = true
            }

            override fun onResponse(
                call: Call<BannerDetailResponse>,
                response: Response<BannerDetailResponse>
            ) {
                if (response.isSuccessful) {
                    _itemData.value = response.body()!!.data
                    // itemData is set before the flag turns false, so an observer of errorResponse
                    // already finds the data present.
                    _errorResponse.value = false
                } else {
                    _errorResponse.value = true
                }
            }
        })
    }
}
