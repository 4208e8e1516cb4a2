/*
 * Builds the interceptor list in order: first a ConfiguredInterceptor with the default
 * server-events source and tag "r", then an HTTP logging interceptor.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class NetworkInterceptors {
    fun createInterceptors(): ArrayList<Interceptor> = ArrayList<Interceptor>().apply {
        add(
            ConfiguredInterceptor.Builder()
                .apply {
                    sources = ArrayList<ServerEventsHandler>().apply {
                        addAll(ArrayList<ServerEventsHandler>().apply { add(ServerEvents.DEFAULT) })
                    }
                    tags = arrayOf("r")
                }
                .let(::ConfiguredInterceptor)
        )
        // Create an instance of HttpLoggingInterceptor.
        HttpLoggingInterceptor(HttpLogger(13)).apply {
            // Level NONE logs nothing, so HttpLogger gets no output until this level is raised.
            level = HttpLoggingInterceptor.Level.NONE
        }.let(::add)
    }
}
