package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** Sends the games requests with the OkHttp client the games requests share. */
public final class DefaultRequestHandler implements RequestHandlers.Handler {
    @Override
    @NonNull
    public Response execute(@NonNull Request request) throws IOException {
        return RequestBase.CLIENT.newCall(request).execute();
    }
}
