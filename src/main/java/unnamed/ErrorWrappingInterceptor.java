/*
 * OkHttp interceptor that passes the request on unchanged. Any Error or RuntimeException thrown
 * further down is rethrown as NetworkClient.InterceptorException, while IOException passes through
 * as is.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class ErrorWrappingInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Request request = chain.request();
            // The chain must be a RealInterceptorChain, otherwise the cast throws, and that
            // exception is wrapped as well.
            return ((RealInterceptorChain) chain).proceed(request);
        } catch (Error | RuntimeException e) {
            throw new NetworkClient.InterceptorException(e);
        }
    }
}
