package com.opera.shakewin.utils

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ShakeWinApiConfig

/**
 * Builds the Shake & Win server's API interfaces on the module's HTTP client, reading JSON answers with Gson. Their
 * relative paths resolve against the host of the configured frontend; without a valid frontend address there is no
 * service.
 */
class ShakeWinApiProvider(private val apiConfig: ShakeWinApiConfig, private val client: OkHttpClient) {
    private val retrofit by lazy {
        apiConfig.frontendUrl?.toHttpUrlOrNull()?.resolve("/")?.let {
            Retrofit.Builder().baseUrl(it).client(client).addConverterFactory(GsonConverterFactory.create()).build()
        }
    }

    fun <T> getService(service: Class<T>): T? = retrofit?.create(service)
}
