/*
 * OkHttp interceptor that sets the X-MI-XFLAG header to "4" on every request, replacing any
 * earlier value of that header, and continues the chain.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class XFlagInterceptor implements Interceptor {
    @NonNull
    @Override
    public final Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        // The cast fails with ClassCastException unless the chain is OkHttp's
        // RealInterceptorChain.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;

        Request.Builder builder = realChain.request().newBuilder();
        builder.header("X-MI-XFLAG", String.valueOf(4));
        builder.build();

        return realChain.proceed(builder.build());
    }
}
