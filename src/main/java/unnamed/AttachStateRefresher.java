/*
 * Acts on a view's first attach after being registered: it unregisters itself, then has
 * ViewHelpers.helper refresh the view; detaching does nothing.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

public final class AttachStateRefresher implements View.OnAttachStateChangeListener {

    @Override
    public final void onViewAttachedToWindow(@NonNull View v) {
        // Removing itself first keeps any later attach from refreshing the view again.
        v.removeOnAttachStateChangeListener(this);
        WeakHashMap<View, ViewPropertyAnimatorCompat> animators = ViewHelpers.animators;
        ViewHelpers.helper.refresh(v);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
