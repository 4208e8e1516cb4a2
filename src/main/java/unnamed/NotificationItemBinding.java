/*
 * Binds a notification row layout: a linear-layout root holding a flag image, a name text and a
 * star image. bind looks the children up by id one after another and stops at the first one that
 * is missing. In that case it throws a NullPointerException whose message names the resource of
 * that id, so a broken layout fails at once rather than later.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.theme.customviews.StylingLinearLayout;
import com.opera.android.custom_views.StylingTextView;

public final class NotificationItemBinding implements BindingRoot {
    @NonNull
    public final StylingLinearLayout root;

    @NonNull
    public final StylingImageView flag;

    @NonNull
    public final StylingTextView name;

    @NonNull
    public final StylingImageView notificationStar;

    public NotificationItemBinding(@NonNull StylingLinearLayout root, @NonNull StylingImageView flag, @NonNull StylingTextView name, @NonNull StylingImageView notificationStar) {
        this.root = root;
        this.flag = flag;
        this.name = name;
        this.notificationStar = notificationStar;
    }

    @NonNull
    public static NotificationItemBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so the exception names the first missing view.
        int id = BindingIds.flag;
        StylingImageView flag = (StylingImageView) BindingViews.findChildViewById(BindingIds.flag,view);
        if (flag != null) {
            id = BindingIds.name;
            StylingTextView name = (StylingTextView) BindingViews.findChildViewById(BindingIds.name,view);
            if (name != null) {
                id = BindingIds.notificationStar;
                StylingImageView notificationStar = (StylingImageView) BindingViews.findChildViewById(BindingIds.notificationStar,view);
                if (notificationStar != null) {
                    // The root is cast straight from the given view, so that view must be a
                    // StylingLinearLayout.
                    return new NotificationItemBinding((StylingLinearLayout) view, flag, name, notificationStar);
                }
            }
        }
        // Example: flag is found and name is missing, so id is BindingIds.name and the message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
