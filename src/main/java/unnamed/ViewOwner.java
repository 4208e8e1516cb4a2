package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * A part of a page that owns a content view. Visibility changes reach the view only once the owner is ready
 * (ValueDispatcher kind 0); what makes it ready is the owner's own.
 */
public abstract class ViewOwner {
    @Nullable
    public View contentView;

    public abstract boolean isReady();
}
