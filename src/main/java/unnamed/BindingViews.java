package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Lookups for view bindings: finds a view by id below a root, without looking at the root itself. */
public final class BindingViews {
    private BindingViews() {
    }

    @Nullable
    public static <T extends View> T findChildViewById(@IdRes int id, @Nullable View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
