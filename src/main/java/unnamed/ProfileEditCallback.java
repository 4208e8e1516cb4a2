/*
 * Result callback that loads a user's profile into the edit form. On success it fills the name and
 * bio fields, loads a new avatar only when its URL has changed, and then attaches one
 * ProfileTextWatcher to both fields. On error it attaches the watcher without filling anything.
 * Both paths stop early when the holder's host is gone.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ProfileEditCallback implements FeedAdapter.ApiCallback
{
    public final UserInfo userInfo;

    public final ProfileEditHolder holder;

    public ProfileEditCallback(ProfileEditHolder holder, UserInfo userInfo) {
        this.holder = holder;
        this.userInfo = userInfo;
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        final UserInfo info = (UserInfo) result;
        if (holder.isHostGone()) return;
        final EditText nameInput = holder.nameInput;
        nameInput.setText(info.name);
        // In right-to-left layouts the cursor moves to the end of the loaded name.
        if (!TextUtils.isEmpty(info.name) && ViewUtils.isRtl(nameInput)) {
            nameInput.setSelection(info.name.length());
        }
        final TextView bioInput = holder.bioInput;
        bioInput.setText(info.description);

        // The avatar reloads only when the fetched URL is non-empty and differs from the one in
        // the userInfo given at construction.
        if (!TextUtils.isEmpty(info.avatarUrl) && !TextUtils
                .equals(userInfo.avatarUrl, info.avatarUrl)) {
            holder.avatarView.setImageUrl(info.avatarUrl);
        }

        // The watchers are attached after the text is set, so filling the fields does not trigger
        // them.
        final ProfileTextWatcher watcher = new ProfileTextWatcher(holder);
        nameInput.addTextChangedListener(watcher);
        bioInput.addTextChangedListener(watcher);
    }

    @Override
    public final void onError(@NonNull ApiResult errorResult) {
        if (holder.isHostGone()) return;
        final ProfileTextWatcher watcher = new ProfileTextWatcher(holder);
        holder.nameInput.addTextChangedListener(watcher);
        holder.bioInput.addTextChangedListener(watcher);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }
}
