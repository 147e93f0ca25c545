/*
 * Requests the emergency list from the remote API through Retrofit and publishes it to observers.
 * loadEmergencyData builds an ApiService and enqueues one call with ApiKey.consumerKey. The
 * callback updates private MutableLiveData that emergencyData and errorResponse expose read-only,
 * and it writes a log line for each outcome.
 */
package com.velvirex.view.ui.usefulno.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.usefulno.model.Emergency
import com.velvirex.view.ui.usefulno.model.EmergencyResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each loadEmergencyData call starts one fetch. Outcomes are logged under the tag CommonEmergency
 * and exposed through the LiveData below.
 */
class EmergencyViewModel: ViewModel() {
    private val _emergencyData =  MutableLiveData<List<Emergency>>()
    private val _errorResponse = MutableLiveData<Boolean>()
    fun loadEmergencyData(){
        val service = ApiServiceBuilder.buildService(ApiService::class.java)
        val call: Call<EmergencyResponse> = service.getEmergencyCall(ApiKey.consumerKey)

        // Retrofit performs the request off the main thread and runs these callbacks on the
        // Android main thread, so value can be assigned directly.
        call.enqueue(
            object : Callback<EmergencyResponse> {
                override fun onFailure(call: Call<EmergencyResponse>, t: Throwable) {
                    _errorResponse.value = true
                    // t.message may be null; toString turns that into text instead of throwing.
                    Log.e("CommonEmergency", t.message.toString())
                }

                override fun onResponse(call: Call<EmergencyResponse>, response: Response<EmergencyResponse>) {
                    if (response.isSuccessful){
                        // The list is assigned before the flag, so observers of a false flag
                        // already see data; !! throws if a 2xx reply carries no body.
                        _emergencyData.value = response.body()!!.data
                        _errorResponse.value = false
                        Log.e("CommonEmergency", "Exist")
                    }else{
                        // On an HTTP error status, any list from an earlier load stays in
                        // emergencyData.
                        _errorResponse.value = true
                        Log.e("CommonEmergency", "Error")
                    }
                }
            }
        )
    }
    // Get live data
    val emergencyData : LiveData<List<Emergency>> get() =  _emergencyData

    val errorResponse: LiveData<Boolean> get() = _errorResponse
}
