package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * The component of a view with a Hilt-style base (RecentMatchesLayout): the football views' injector over the app's
 * component, made on first use.
 */
public final class ViewComponentHolder {
    @NonNull
    public final View view;
    private FootballViewInjector component;

    public ViewComponentHolder(@NonNull View view) {
        this.view = view;
    }

    @NonNull
    public Object getComponent() {
        if (component == null) {
            component = new FootballViewInjector(App.component);
        }
        return component;
    }
}
