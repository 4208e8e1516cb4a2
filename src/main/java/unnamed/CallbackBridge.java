package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** Matches exactly the given view (ViewUtils.hasAncestor walks up from a child to find it). */
public final class CallbackBridge implements Predicate5<View> {
    @NonNull
    public final View target;

    public CallbackBridge(@NonNull View target) {
        this.target = target;
    }

    @Override
    public boolean test(View view) {
        return view == target;
    }
}
