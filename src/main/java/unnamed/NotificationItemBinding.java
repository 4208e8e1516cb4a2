package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.theme.customviews.StylingLinearLayout;
import com.opera.android.custom_views.StylingTextView;

/**
 * Binding for a notification row. The root must be a StylingLinearLayout, and the flag, name and
 * star children are all required.
 */
public final class NotificationItemBinding implements BindingRoot {
    @NonNull
    public final StylingLinearLayout root;

    @NonNull
    public final StylingImageView flag;

    @NonNull
    public final StylingTextView name;

    @NonNull
    public final StylingImageView notificationStar;

    public NotificationItemBinding(@NonNull StylingLinearLayout stylingLinearLayout, @NonNull StylingImageView stylingImageView, @NonNull StylingTextView stylingTextView, @NonNull StylingImageView stylingImageView2) {
        this.root = stylingLinearLayout;
        this.flag = stylingImageView;
        this.name = stylingTextView;
        this.notificationStar = stylingImageView2;
    }

    @NonNull
    public static NotificationItemBinding bind(@NonNull View view) {
        int id = BindingIds.flag;
        StylingImageView stylingImageView = (StylingImageView) BindingViews.findChildViewById(BindingIds.flag,view);
        if (stylingImageView != null) {
            id = BindingIds.name;
            StylingTextView stylingTextView = (StylingTextView) BindingViews.findChildViewById(BindingIds.name,view);
            if (stylingTextView != null) {
                id = BindingIds.notificationStar;
                StylingImageView stylingImageView2 = (StylingImageView) BindingViews.findChildViewById(BindingIds.notificationStar,view);
                if (stylingImageView2 != null) {
                    // Casting the root throws ClassCastException if the view is not a
                    // StylingLinearLayout.
                    return new NotificationItemBinding((StylingLinearLayout) view, stylingImageView, stylingTextView, stylingImageView2);
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
