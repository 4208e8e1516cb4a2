package com.opera.shakewin.utils

import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import unnamed.ShakeWinApiConfig

/**
 * Builds the Shake & Win server's API interfaces on the module's HTTP client. Their relative paths resolve against
 * the host of the configured frontend; without a valid frontend address there is no service.
 */
class ShakeWinApiProvider(private val apiConfig: ShakeWinApiConfig, private val client: OkHttpClient) {
    private val retrofit by lazy {
        apiConfig.frontendUrl?.toHttpUrlOrNull()?.resolve("/")?.let {
            Retrofit.Builder().baseUrl(it).client(client).addConverterFactory(GsonConverter).build()
        }
    }

    fun <T> getService(service: Class<T>): T? = retrofit?.create(service)

    /** Reads JSON answers into the interface's return types. */
    private object GsonConverter : Converter.Factory() {
        private val gson = Gson()

        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
            Converter<ResponseBody, Any?> { body -> body.use { gson.fromJson<Any?>(it.charStream(), type) } }
    }
}
