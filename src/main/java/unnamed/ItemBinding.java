package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

/**
 * Holds the views of a row: a LinearLayout root with an icon and a title.
 */
public final class ItemBinding implements BindingRoot {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final StylingImageView icon;
    @NonNull
    public final StylingTextView title;

    public ItemBinding(@NonNull LinearLayout root, @NonNull StylingImageView icon, @NonNull StylingTextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
