/*
 * Loads the embassy list from the remote API through Retrofit for the screens that observe it.
 * loadEmbassyData creates an ApiService and enqueues one call carrying ApiKey.consumerKey. The
 * callback stores the outcome in private MutableLiveData, and the read-only getters embassyData
 * and errorResponse pass it on.
 */
package com.velvirex.view.ui.usefulno.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.usefulno.model.Embassy
import com.velvirex.view.ui.usefulno.model.EmbassyResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each loadEmbassyData call starts one fetch. Results reach callers only through embassyData and
 * errorResponse.
 */
class EmbassyViewModel: ViewModel() {
    private val _embassyData =  MutableLiveData<List<Embassy>>()
    private val _errorResponse = MutableLiveData<Boolean>()
    fun loadEmbassyData(){
        val service = ApiServiceBuilder.buildService(ApiService::class.java)
        val call: Call<EmbassyResponse> = service.getEmbassyCall(ApiKey.consumerKey)

        // The call runs asynchronously, and Retrofit delivers the callbacks on the Android main
        // thread, which permits the plain value assignments below.
        call.enqueue(
            object : Callback<EmbassyResponse> {
                override fun onFailure(call: Call<EmbassyResponse>, t: Throwable) {
                    _errorResponse.value = true
                }

                override fun onResponse(call: Call<EmbassyResponse>, response: Response<EmbassyResponse>) {
                    if (response.isSuccessful){
                        // Data goes in before the flag, so a false flag never arrives ahead of its
                        // list; !! throws when a successful reply has an empty body.
                        _embassyData.value = response.body()!!.data
                        _errorResponse.value = false
                    }else{
                        _errorResponse.value = true
                    }
                }
            }
        )
    }
    // Get live data
    val embassyData : LiveData<List<Embassy>> get() =  _embassyData

    val errorResponse: LiveData<Boolean> get() = _errorResponse
}
