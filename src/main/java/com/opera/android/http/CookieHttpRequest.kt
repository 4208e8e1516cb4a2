/*
 * Opens request connections through an OkHttp client derived from the app's shared client. The
 * request's cookie manager is attached as a cookie jar when present. openConnection builds the
 * client from createClientBuilder, which subclasses extend, then opens the URL through that
 * client's proxy. By default only HTTP/1.1 is offered; feedConfigGated lets an enabled HTTP2 feed
 * config flag keep OkHttp's default protocols.
 */
package com.opera.android.http

import com.opera.android.App
import com.opera.android.news.newsfeed.FeedConfig
import java.io.IOException
import java.net.CookieManager
import java.net.Proxy
import java.net.URL
import java.util.Collections
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Protocol
import unnamed.UrlConnectionFactory
import unnamed.WrappedUrlConnection

open class CookieHttpRequest(
    params: HttpClient.Request,
    cookieName: String?,
    uploadFile: RequestQueue.Callback,
    val feedConfigGated: Boolean
) : ObspDownload2(params, cookieName, uploadFile) {

    val cookieManager: CookieManager? = params.getCookieManager()

    override fun hasCookieHandler() = cookieManager != null

    @Throws(IOException::class)
    override fun openConnection(url: URL): WrappedUrlConnection {
        val okBuilder = createClientBuilder()

        val client = okBuilder.build()
        val proxy = client.proxy
        try {
            val conn = UrlConnectionFactory(client).open(url, proxy)
            // Elvis binds tighter than &&, so a null proxy gives false. A proxy counts as proxied
            // only when its type is not DIRECT and it has an address.
            val isProxied = proxy?.type()?.let { it != Proxy.Type.DIRECT } ?: false &&
                proxy?.address() != null
            return WrappedUrlConnection(conn, isProxied)
        } catch (e: IllegalArgumentException) {
            // Rewrapping lets callers treat a rejected URL or proxy as an ordinary I/O failure.
            throw IOException(e)
        }
    }

    open fun createClientBuilder(): OkHttpClient.Builder {
        val okBuilder = App.okHttpClient().newBuilder()

        if (cookieManager != null) {
            okBuilder.cookieJar(JavaNetCookieJar(cookieManager))
        }

        // Keep the default protocols when the feed config flag allows it
        if (feedConfigGated) {
            if (FeedConfig.FeedConfigFlag.HTTP2.isEnabled(FeedConfig.PREFS)) {
                return okBuilder
            }
        }

        // Both a false gate and a disabled flag lead here, restricting the client to HTTP/1.1.
        okBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1))
        return okBuilder
    }
}
