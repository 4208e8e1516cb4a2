package com.opera.android.startpage.framework;

import androidx.annotation.NonNull;

/**
 * Supplies the insets of the items bound through a {@link BinderRegistry}. A listener that is
 * added gets the current insets at once and again whenever they change.
 */
public interface ItemDecorator {
    void addListener(@NonNull Listener listener);

    void removeListener(@NonNull Listener listener);

    /** Told the insets (in pixels) an item should keep around its content. */
    interface Listener {
        void onMarginsChanged(int left, int top, int right, int bottom);
    }
}
