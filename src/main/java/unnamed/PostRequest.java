package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.http.HttpClient;

/** A POST of a JSON body to the news backend. */
public class PostRequest extends JsonRequest {
    public PostRequest(@NonNull String url, @NonNull String body) {
        super(url, HttpClient.Request.Method.POST, "application/json", body);
    }
}
