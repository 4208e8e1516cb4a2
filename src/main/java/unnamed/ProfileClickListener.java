package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * A click on the author of a row, reported to the row's listener; the kind selects the row.
 * Kind 1 (SocialPostViewHolder): the author's name, points, time or avatar open the author's
 * posts, "jump_clip_user".
 * Kind 0 (ProfileEditHolder): the change-avatar button opens the image picker (result code 1), or first asks for the
 * read permission (request code 257, answered through the holder's PickImageListener).
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final Object target;
    public final Object listener;
    public final int kind;

    public ProfileClickListener(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        if (kind == 0) {
            Activity activity = ViewUtils.getActivity(view);
            if (activity == null) {
                return;
            }
            String permission = "android.permission.READ_EXTERNAL_STORAGE";
            if (PermissionManager.isGranted(permission)) {
                DeviceInfo.pickImage(activity, 1);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 257);
            }
        } else if (kind == 1) {
            ActionTarget<Object> holder = (ActionTarget<Object>) target;
            ((ActionTarget.ActionTargetListener<Object>) listener).onItemAction(holder, view, holder.item, "jump_clip_user");
        }
    }
}
