/*
 * Describes a shortcut entry: a non-null key, a title and icon for display, filling an Intent, and
 * dismissal.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public interface ShortcutItem {
    void dismiss();

    void fillIntent(@NonNull Intent intent);

    Drawable getIcon();

    @NonNull
    String getKey();

    CharSequence getTitle();
}
