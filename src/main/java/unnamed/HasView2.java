/*
 * Exposes a non-null view typed to a specific View subclass.
 */
package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface HasView2<T extends View> {
    @NotNull
    T getView();
}
