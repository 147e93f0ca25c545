/*
 * Builds one shared Retrofit instance and creates service implementations from it. The chain is
 * lazy: the first buildService call creates the logging interceptor, the OkHttp client, the
 * Retrofit builder and the Retrofit object in that order, and later calls reuse them.
 */
package com.velvirex.view.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceBuilder {

    private const val URL = "http://api.example/"

    private val logger: HttpLoggingInterceptor by lazy {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        logging
    }

    private val okHttp: OkHttpClient by lazy {
        try {
            OkHttpClient.Builder().addInterceptor(logger).build()
        } catch (e: Exception) {
            println("Exception during OkHttpClient initialization")
            e.printStackTrace()
            // The failure is printed and rethrown; lazy does not cache a thrown exception, so the
            // next access runs the initializer again.
            throw e
        }
    }

    private val builder: Retrofit.Builder by lazy {
        try {
            Retrofit.Builder()
                    .baseUrl(System.getProperty("velvirex.api.url", URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttp)
        } catch (e: Exception) {
            println("Exception during Retrofit.Builder initialization")
            e.printStackTrace()
            throw e
        }
    }

    private val retrofit: Retrofit by lazy {
        try {
            builder.build()
        } catch (e: Exception) {
            println("Exception during Retrofit initialization")
            e.printStackTrace()
            throw e
        }
    }

    fun <T> buildService(serviceType: Class<T>): T {
        return retrofit.create(serviceType)
    }
}
