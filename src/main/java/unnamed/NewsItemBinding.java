/*
 * View binding that keeps the views of a news item layout, all passed in by its creator, as
 * non-null final fields. getRoot returns the top ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class NewsItemBinding implements BindingRoot {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView footer;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This is the view getRoot returns. It is a separate field from content, which holds another
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    /**
     * Performs no checks; the NonNull annotations only state that each argument must be a non-null
     * view.
     */
    public NewsItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull LinearLayout container, @NonNull ConstraintLayout content, @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView footer) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.content = content;
        this.recyclerView = recyclerView;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
