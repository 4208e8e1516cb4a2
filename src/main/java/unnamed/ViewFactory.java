package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builds the views of an activity's layouts that the activity itself did not build: a full class
 * name is made as it stands, a short one is looked up in the framework's widget packages.
 */
public final class ViewFactory {
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    @NonNull
    public final Activity activity;

    public ViewFactory(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Nullable
    public View onCreateView(@NonNull String name, @NonNull Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (name.indexOf('.') >= 0) {
            return create(inflater, name, null, attrs);
        }
        for (String prefix : PREFIXES) {
            View view = create(inflater, name, prefix, attrs);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    @Nullable
    private static View create(@NonNull LayoutInflater inflater, @NonNull String name, @Nullable String prefix,
            @Nullable AttributeSet attrs) {
        try {
            return inflater.createView(name, prefix, attrs);
        } catch (ClassNotFoundException | InflateException e) {
            return null;
        }
    }
}
