/*
 * Fetches the classify list from the API and exposes it, with an error flag, as read-only LiveData
 * for the UI to observe. Each getClassified call starts one asynchronous Retrofit request, and
 * only its callback writes the private mutable fields.
 */
package com.velvirex.view.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velvirex.view.api.ApiKey
import com.velvirex.view.api.ApiService
import com.velvirex.view.api.ApiServiceBuilder
import com.velvirex.view.ui.home.model.Classify
import com.velvirex.view.ui.home.model.ClassifyResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassifiedViewModel: ViewModel() {

    private val _classifyData = MutableLiveData<List<Classify>>()
    val classifyData: LiveData<List<Classify>> get() = _classifyData

    private val _errorResponse = MutableLiveData<Boolean>()
    val errorResponse: LiveData<Boolean> get() = _errorResponse

    /**
     * Builds a fresh service and enqueues a new request on every call; if calls overlap, whichever
     * response arrives last sets the fields.
     */
    fun getClassified(){
        val request = ApiServiceBuilder.buildService(ApiService::class.java)
        val consumerKey = ApiKey.consumerKey
        request.getClassify(consumerKey).enqueue(object : Callback<ClassifyResponse> {
            override fun onFailure(call: Call<ClassifyResponse>, t: Throwable) {
                _errorResponse.value = true
            }

            override fun onResponse(call: Call<ClassifyResponse>, response: Response<ClassifyResponse>) {
                // A non-2xx status lands here rather than in onFailure, so it is flagged as an
                // error too; classifyData keeps its previous list on both error paths.
                if (response.isSuccessful){
                    _classifyData.value = response.body()!!.data
                    _errorResponse.value = false
                }else{
                    _errorResponse.value = true
                }
            }

        })
    }

}
