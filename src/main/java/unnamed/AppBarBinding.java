package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of the football screens' app bar, an included layout. */
public final class AppBarBinding implements BindingRoot {
    @NonNull
    public final View rootView;

    public AppBarBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View rootView) {
        return new AppBarBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
