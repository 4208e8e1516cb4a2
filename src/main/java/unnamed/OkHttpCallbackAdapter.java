package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the outcome of an OkHttp call to a consumer: the body of a successful response, or null
 * when the call failed or the server answered with an error status.
 */
public final class OkHttpCallbackAdapter implements Callback {
    @NonNull
    public final Consumer2<Object> consumer;

    @SuppressWarnings("unchecked")
    public OkHttpCallbackAdapter(@NonNull Consumer2<?> consumer) {
        this.consumer = (Consumer2<Object>) consumer;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        consumer.accept(null);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        if (response.isSuccessful()) {
            consumer.accept(response.body());
        } else {
            response.close();
            consumer.accept(null);
        }
    }
}
