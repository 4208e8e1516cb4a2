package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the avatar the user picked on the profile settings page (ImageLoadTask: a JPEG copy in the cache and
 * its bitmap): shows it, uploads the copy and saves the uploaded image as the profile's portrait, which
 * ArticleSaveCallback then reports.
 */
public final class ImageCallback implements ImageLoadTask.ImageLoadListener, FeedAdapter.ApiCallback<String> {
    @NonNull
    public final ProfileEditHolder holder;

    public ImageCallback(@NonNull ProfileEditHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(@Nullable String path, @Nullable Bitmap bitmap) {
        holder.pendingImage = null;
        if (holder.isHostGone()) {
            return;
        }
        if (bitmap == null || TextUtils.isEmpty(path)) {
            Toast.makeText(holder.context, StringIds.text_for_bind_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        holder.avatarView.setImageBitmap(bitmap);
        // The copy is deleted once it is saved (ArticleSaveCallback) or the page closes.
        holder.originalAvatar = path;
        holder.app.feedHost.uploadFile(path, this);
    }

    /** The copy is uploaded (FeedHost.uploadFile gives the server's image id): that image becomes the profile's portrait. */
    @Override
    public void onSuccess(String imageId) {
        FeedHost host = holder.app.feedHost;
        ArticleSaveCallback callback = new ArticleSaveCallback(holder);
        if (!FeedHost.checkEndpoint(host.endpoint, callback)) {
            return;
        }
        SocialApi api = host.apiFactory.create(host.endpoint, host.account);
        FeedHost.CallbackWrapper<Boolean> wrapped = host.new CallbackWrapper<Boolean>(callback);
        if (api.checkReady(wrapped) && api.checkAccount(wrapped)) {
            JSONObject body = new JSONObject();
            try {
                body.put("portrait", imageId);
            } catch (JSONException e) {
                return;
            }
            api.dispatcher.enqueue(api.put(api.baseUri().appendEncodedPath("social/v1/user/update").build(), body.toString()),
                    new SocialApi.ResponseHandler<>(new ResponseParsers.Ignore(), wrapped), wrapped);
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        Toast.makeText(holder.context, error.message, Toast.LENGTH_SHORT).show();
    }
}
