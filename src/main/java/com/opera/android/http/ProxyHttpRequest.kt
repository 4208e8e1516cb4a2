/*
 * Cookie request that sends every connection through a fixed proxy. Feed config gating is off, so
 * it always uses HTTP/1.1. An SslSocketConfigurer built around this request is applied to each
 * connection the base class opens. It also adds two headers after the cookies are applied and
 * records a connect failure when a gateway times out.
 */
package com.opera.android.http

import java.io.IOException
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import okhttp3.OkHttpClient
import unnamed.WrappedUrlConnection

class ProxyHttpRequest(
    parseParams: HttpClient.Request,
    val proxy: Proxy,
    cookieName: String?,
    uploadFile: RequestQueue.Callback
) : CookieHttpRequest(parseParams, cookieName, uploadFile, false) {

    val proxyHandler = SslSocketConfigurer(this)

    override fun flush() {
        super.flush()
    }

    @Throws(IOException::class)
    override fun openConnection(url: URL): WrappedUrlConnection {
        val conn = super.openConnection(url)
        // The connection is configured after the base class has opened it through the proxied
        // client.
        proxyHandler.applySslSocketFactory(conn)
        return conn
    }

    override fun applyCookies() {
        super.applyCookies()
        proxyHandler.setHeader("x-requested-with", "XMLHttpRequest")
        proxyHandler.setHeader("x-opera-client-cache", "1")
    }

    override fun isRetryableStatus(status: Int): Boolean = when (status) {
        // A 504 records CONNECT_FAILED and is treated as retryable; every other status defers to
        // the base class.
        HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> {
            proxyHandler.setError(
                HttpClient.Request.Error.CONNECT_FAILED,
                "Gateway timeout", false
            )
            true
        }

        else -> super.isRetryableStatus(status)
    }

    override fun createClientBuilder(): OkHttpClient.Builder {
        val okBuilder = super.createClientBuilder()

        // Setting the proxy on the base builder keeps its cookie jar and protocol limit. The base
        // openConnection then reads this proxy back from the built client.
        okBuilder.proxy(proxy)

        return okBuilder
    }
}
