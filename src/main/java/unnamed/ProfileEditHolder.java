/*
 * Holds the views and state of a profile editing screen. On construction it finds the avatar, name
 * and bio views under root and fills them from the user info the backend already holds. It then
 * asks the backend to load the full profile, passing a ProfileEditCallback. It also registers a
 * storage-read permission listener and wires the avatar edit button. The fragment is kept only
 * through a WeakReference, and isHostGone reports when it has been collected or is gone.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ActionBarFragment;
import com.opera.android.App;
import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.settings.UserProfileSettingsFragment;

import java.lang.ref.WeakReference;

public final class ProfileEditHolder {

    @NonNull
    public final WeakReference<ActionBarFragment> settingsRef;
    @NonNull
    public final Context context;

    @NonNull
    public final NewsFeedBackend app;
    @NonNull
    public final AsyncCircleImageView avatarView;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText bioInput;

    @NonNull
    public final PickImageListener permissionListener;
    @Nullable
    public ImageLoadTask pendingImage;

    @Nullable
    public String originalName;
    @Nullable
    public String originalBio;
    @Nullable
    public String originalAvatar;

    public ProfileEditHolder(@NonNull View root, @NonNull UserProfileSettingsFragment fragment) {
        // A weak reference, so this holder does not keep the settings fragment alive.
        settingsRef = new WeakReference<>(fragment);
        context = root.getContext();
        app = App.appState().getNewsFeedBackend();
        permissionListener = new PickImageListener(this);

        avatarView = (AsyncCircleImageView) root.findViewById(ViewIds.user_avatar);
        final ImageView changeAvatarButton = root.findViewById(ViewIds.edit_avatar);
        nameInput = root.findViewById(ViewIds.user_name);
        bioInput = root.findViewById(ViewIds.public_bio);

        // When no user info is held, the inputs stay empty and no profile load starts.
        final UserInfo info = app.userInfoSync.getUserInfo();
        if (info != null) {
            nameInput.setText(info.name);
            final String name = info.name;
            // In right-to-left layouts the cursor moves to the end of a non-empty name, as
            // ProfileEditCallback does after a refresh.
            if (!TextUtils.isEmpty(name) && ViewUtils.isRtl(nameInput)) {
                nameInput.setSelection(name.length());
            }
            bioInput.setText(info.description);
            // An empty or null avatar URL clears the image instead of leaving an earlier one in
            // place.
            if (!TextUtils.isEmpty(info.avatarUrl)) {
                avatarView.load(info.avatarUrl);
            } else {
                avatarView.clearImage();
            }
            final ProfileEditCallback callback = new ProfileEditCallback(this, info);
            app.userInfoSync.loadUserProfile(info.userId, false, callback);
        }

        // The listener is registered under the READ_EXTERNAL_STORAGE permission name.
        App.featureFlags().addPermissionListener("android.permission.READ_EXTERNAL_STORAGE", permissionListener);

        changeAvatarButton.setOnClickListener(new ProfileClickListener(0, this, null));
    }

    /**
     * True when the fragment has been collected or reports isGone; in both cases callers should
     * leave the views alone.
     */
    public final boolean isHostGone() {
        final ActionBarFragment settings = settingsRef.get();
        return settings == null || settings.isGone();
    }
}
