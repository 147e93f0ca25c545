/*
 * Fetches the chamber list from the remote API through Retrofit and hands it to the UI.
 * loadChamberData builds an ApiService and enqueues one call with ApiKey.consumerKey. The callback
 * writes into two private MutableLiveData, which chamberData and errorResponse expose read-only.
 */
package com.velvirex.view.ui.usefulno.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.usefulno.model.Chamber
import com.velvirex.view.ui.usefulno.model.ChamberResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each loadChamberData call starts one fetch. The list and the error flag arrive only through the
 * LiveData below.
 */
class ChamberViewModel: ViewModel() {
    private val _chamberData =  MutableLiveData<List<Chamber>>()
    private val _errorResponse = MutableLiveData<Boolean>()
    fun loadChamberData(){
        val service = ApiServiceBuilder.buildService(ApiService::class.java)
        val call: Call<ChamberResponse> = service.getChamberCall(ApiKey.consumerKey)

        // Retrofit runs the request in the background and, on Android, calls back on the main
        // thread, so setting value directly is allowed.
        call.enqueue(
            object : Callback<ChamberResponse> {
                override fun onFailure(call: Call<ChamberResponse>, t: Throwable) {
                    _errorResponse.value = true
                }

                override fun onResponse(call: Call<ChamberResponse>, response: Response<ChamberResponse>) {
                    if (response.isSuccessful){
                        // The list is set before the flag, so an observer reacting to false
                        // already finds it; !! throws if a successful reply has no body.
                        _chamberData.value = response.body()!!.data
                        _errorResponse.value = false
                    }else{
                        _errorResponse.value = true
                    }
                }
            }
        )
    }
    // Get live data
    val chamberData : LiveData<List<Chamber>> get() =  _chamberData

    val errorResponse: LiveData<Boolean> get() = _errorResponse
}
