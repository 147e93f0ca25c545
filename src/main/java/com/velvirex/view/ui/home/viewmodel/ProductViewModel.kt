/*
 * Holds the home product list and a product banner response for the UI, each filled by its own
 * asynchronous Retrofit request. loadProductData fills productData, while getBannerList fills
 * bannerData and dataList from a single response. The two calls are independent and can be made in
 * either order, and every result reaches observers only through the Retrofit callbacks.
 */
package com.velvirex.view.ui.home.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.home.model.HomeProductResponse
import com.velvirex.view.ui.home.model.MobileBannerResponse
import com.velvirex.view.ui.item.ItemData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * errorResponse is shared by loadProductData and getBannerList. Its value reflects whichever
 * request completed last, not both.
 */
class ProductViewModel: ViewModel() {

    private val _productData = MutableLiveData<List<ItemData>>()
    val productData: LiveData<List<ItemData>> get() = _productData

    private val _bannerData = MutableLiveData<List<String>>()
    val bannerData: LiveData<List<String>> get() = _bannerData

    private val _dataList = MutableLiveData<List<ItemData>>()
    val dataList: LiveData<List<ItemData>> get() = _dataList

    private val _errorResponse = MutableLiveData<Boolean>()
    val errorResponse: LiveData<Boolean> get() = _errorResponse

    fun loadProductData(){
        val request = ApiServiceBuilder.buildService(ApiService::class.java)
        val consumerKey = ApiKey.consumerKey
        request.getHomeProduct(consumerKey).enqueue(object : Callback<HomeProductResponse> {
            override fun onFailure(call: Call<HomeProductResponse>, t: Throwable) {
                _errorResponse.value = true
                // Logs the throwable's message when there is one, and falls back to toString so
                // the log line still identifies the failure.
                Log.e("CommonProduct", t.message ?: t.toString())
            }

            override fun onResponse(call: Call<HomeProductResponse>, response: Response<HomeProductResponse>) {
                // Success means a 2xx status. The new list replaces any previous value, and
                // observers are notified before errorResponse is set.
                if (response.isSuccessful){
                    Log.e("CommonProduct", "Test")
                    _productData.value = response.body()!!.data
                    Log.e("CommonProduct", "${productData.value!!.size}")
                    _errorResponse.value = false
                }else{
                    // On a non-2xx status, productData keeps whatever list it held before.
                    _errorResponse.value = true
                    Log.e("CommonProduct", "Error2")
                }
            }
        })
    }



    /**
     * Follows the same request flow as loadProductData but against the product banner endpoint.
     * Unlike that method, it logs nothing on either failure path.
     */
    fun getBannerList(){
        val request = ApiServiceBuilder.buildService(ApiService::class.java)
        val consumerKey = ApiKey.consumerKey
        request.getProductBanner(consumerKey).enqueue(object : Callback<MobileBannerResponse> {
            override fun onFailure(call: Call<MobileBannerResponse>, t: Throwable) {
                _errorResponse.value = true
            }

            override fun onResponse(call: Call<MobileBannerResponse>, response: Response<MobileBannerResponse>) {
                if (response.isSuccessful){
                    // Images and data are read from the same body, the same way HomeChildViewModel
                    // parses a MobileBannerResponse.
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
