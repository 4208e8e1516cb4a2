package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** Matches a view with the given id that is of the given type. */
public final class ViewMatcher implements Predicate5<View> {
    public final int id;
    @NonNull
    public final Class<?> type;

    public ViewMatcher(int id, @NonNull Class<?> type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public boolean test(View view) {
        return view != null && view.getId() == id && type.isInstance(view);
    }
}
