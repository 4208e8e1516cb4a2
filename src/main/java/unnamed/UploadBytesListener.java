package unnamed;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the bytes FeedHost.uploadFile read and sends them, base64 in a JSON body, through the api made when the upload
 * started; the callback receives the id the server gave the image. A file that could not be read fails with -2.
 */
public final class UploadBytesListener implements FeedHost.BytesListener {
    @NonNull
    public final FeedHost host;
    @NonNull
    public final SocialApi api;
    @Nullable
    public final FeedAdapter.ApiCallback<String> callback;

    public UploadBytesListener(@NonNull FeedHost host, @NonNull SocialApi api, @Nullable FeedAdapter.ApiCallback<String> callback) {
        this.host = host;
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onBytes(@Nullable byte[] bytes) {
        if (bytes == null) {
            if (callback != null) {
                callback.onError(new ApiResult("ERROR", null, -2));
            }
            return;
        }
        FeedHost.CallbackWrapper<String> wrapped = host.new CallbackWrapper<>(callback);
        if (!api.checkReady(wrapped) || !api.checkAccount(wrapped)) {
            return;
        }
        String body;
        try {
            body = new JSONObject().put("image", Base64.encodeToString(bytes, Base64.NO_WRAP)).toString();
        } catch (JSONException e) {
            wrapped.onError(new ApiResult("ERROR", null, -4));
            return;
        }
        Uri uri = api.baseUri().appendEncodedPath("social/v1/image/upload").build();
        SocialApi.ResponseHandler<String> handler = new SocialApi.ResponseHandler<>(
                response -> response.getJSONObject("data").getString("image_id"), wrapped);
        api.dispatcher.enqueue(api.post(uri, body), handler, wrapped);
    }
}
