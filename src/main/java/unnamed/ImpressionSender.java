package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.IOException;
import java.net.CookieManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;
import okhttp3.Request;
import okhttp3.Response;

/** Sends an ad impression to the tracker as a GET with the ad's ids, with the app's cookies. */
public final class ImpressionSender {
    public static void send(CookieManager cookies, String url, String requestId, String playlistId, String slotId,
            String creativeId, String clientInfo, @Nullable Runnable onSent) {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) return;
        HttpUrl target = base.newBuilder()
                .addQueryParameter("request_id", requestId)
                .addQueryParameter("playlist_id", playlistId)
                .addQueryParameter("slot_id", slotId)
                .addQueryParameter("creative_id", creativeId)
                .addQueryParameter("client_info", clientInfo)
                .build();
        App.okHttpClient().newBuilder().cookieJar(new JavaNetCookieJar(cookies)).build()
                .newCall(new Request.Builder().url(target).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // a lost impression is not retried
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        response.close();
                        if (onSent != null && response.isSuccessful()) onSent.run();
                    }
                });
    }
}
