/*
 * Handles the result of a profile save request. On success it posts a LabelHolder event with the
 * current user's id and shows a short toast. On failure it shows the server's message as a toast,
 * and it never asks for a retry.
 */
package unnamed;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

public final class ProfileSaveCallback implements FeedAdapter.ApiCallback {
    public final ProfileEditHolder host;

    public ProfileSaveCallback(ProfileEditHolder host) {
        this.host = host;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onSuccess(@NonNull Object object) {
        ProfileEditHolder holder = host;
        UserInfo userInfo = holder.app.userInfoSync.getUserInfo();
        // If no user info is stored at the moment of success, nothing is posted or shown.
        if (userInfo != null) {
            EventDispatcher2.post(new LabelHolder(userInfo.userId));
            Toast.makeText(holder.context, StringIds.news_article_saved, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onError(@NonNull ApiResult apiResult) {
        Toast.makeText(this.host.context, apiResult.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean shouldRetry() {
        return false;
    }
}
