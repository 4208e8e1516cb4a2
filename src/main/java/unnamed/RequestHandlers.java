package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** The transport the games requests are sent through; SdkBootstrap installs the default one when the SDK starts. */
public final class RequestHandlers {
    /** Sends one request and hands back the server's response. */
    public interface Handler {
        @NonNull
        Response execute(@NonNull Request request) throws IOException;
    }

    @NonNull
    public static volatile Handler handler = new DefaultRequestHandler();

    private RequestHandlers() {
    }
}
