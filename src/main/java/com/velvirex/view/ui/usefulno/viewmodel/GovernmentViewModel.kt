/*
 * Retrieves the government office list from the remote API through Retrofit for observing screens.
 * loadGovernmentData builds an ApiService and enqueues one request with ApiKey.consumerKey. The
 * callback fills private MutableLiveData, and governmentData and errorResponse hand that state out
 * read-only.
 */
package com.velvirex.view.ui.usefulno.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.usefulno.model.Government
import com.velvirex.view.ui.usefulno.model.GovernmentResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each loadGovernmentData call starts one fetch. Results reach callers only through
 * governmentData and errorResponse.
 */
class GovernmentViewModel: ViewModel() {
    private val _governmentData =  MutableLiveData<List<Government>>()
    private val _errorResponse = MutableLiveData<Boolean>()
    fun loadGovernmentData(){
        val service = ApiServiceBuilder.buildService(ApiService::class.java)
        val call: Call<GovernmentResponse> = service.getGovernmentCall(ApiKey.consumerKey)

        // Retrofit executes the call asynchronously and calls back on the Android main thread,
        // which allows setting value rather than posting it.
        call.enqueue(
            object : Callback<GovernmentResponse> {
                override fun onFailure(call: Call<GovernmentResponse>, t: Throwable) {
                    _errorResponse.value = true
                }

                override fun onResponse(call: Call<GovernmentResponse>, response: Response<GovernmentResponse>) {
                    if (response.isSuccessful){
                        // Setting the list before the flag means a false flag always finds data
                        // present; !! throws if a successful reply has no body.
                        _governmentData.value = response.body()!!.data
                        _errorResponse.value = false
                    }else{
                        // A failed status leaves any previously loaded list unchanged.
                        _errorResponse.value = true
                    }
                }
            }
        )
    }
    // Get live data
    val governmentData : LiveData<List<Government>> get() =  _governmentData

    val errorResponse: LiveData<Boolean> get() = _errorResponse
}
