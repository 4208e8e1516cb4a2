package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Checks the hosts the clip configuration names: each url is fetched and the md5 of its answer is
 * compared with the expected one. The feed requests tell the server whether the video host passed.
 */
public final class HostVerifier {
    /** Whether the video host answered with the expected content. */
    public volatile boolean videoHostVerified;
    /** The outcome of the last check of each other host url. */
    @NonNull
    public final Map<String, Boolean> hostResults = new ConcurrentHashMap<>();

    /** Fetches the host's url and hands the task, on the main thread, whether the answer had the expected md5. */
    public static void verify(@NonNull HostVerify host, @NonNull Consumer2<Boolean> task) {
        String url = host.url;
        String expected = host.md5;
        if (url == null || expected == null) {
            ThreadUtils.postToMainThread(() -> task.accept(Boolean.FALSE));
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            ThreadUtils.postToMainThread(() -> task.accept(Boolean.FALSE));
            return;
        }
        App.okHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ThreadUtils.postToMainThread(() -> task.accept(Boolean.FALSE));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                boolean passed = false;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        passed = expected.equalsIgnoreCase(md5(body.bytes()));
                    }
                } catch (IOException e) {
                    passed = false;
                }
                boolean result = passed;
                ThreadUtils.postToMainThread(() -> task.accept(result));
            }
        });
    }

    @Nullable
    static String md5(@NonNull byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            return String.format(Locale.ROOT, "%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
