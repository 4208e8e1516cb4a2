package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Response;

/**
 * Hands an API response (the social API's OkHttp response, as SocialApi reads it) on to its handler, written from
 * its first-commit caller (TaskRunnable type 1, which posts a response with no error).
 */
public interface ResponseDispatcher {
    void dispatch(@NonNull Response response, @Nullable Throwable error);
}
