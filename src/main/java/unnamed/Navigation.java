package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.function.Supplier;

/**
 * An open of a page that start() carries out: the page made by the supplier, with the referrer's
 * properties in its arguments. The app has one activity, so the page opens in it: a dialog page
 * through the dialog queue, any other over the current page.
 */
public final class Navigation {
    @NonNull
    public final Context context;
    @Nullable
    public Supplier<? extends Fragment> page;
    @Nullable
    public NavigationReferrer referrer;

    public Navigation(@NonNull Context context, @Nullable Supplier<? extends Fragment> page) {
        this.context = context;
        this.page = page;
    }

    /** The page that enters when the navigation starts. */
    @NonNull
    public Navigation withEnterAnimation(@NonNull Supplier<? extends Fragment> page) {
        this.page = page;
        return this;
    }

    @NonNull
    public Navigation setReferrer(@Nullable NavigationReferrer referrer) {
        this.referrer = referrer;
        return this;
    }

    public void start() {
        if (page == null) {
            return;
        }
        Fragment fragment = page.get();
        if (referrer != null) {
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            for (Map.Entry<String, String> property : referrer.properties.entrySet()) {
                args.putString(property.getKey(), property.getValue());
            }
            fragment.setArguments(args);
        }
        if (fragment instanceof BaseDialog) {
            ((BaseDialog) fragment).showInDialogQueue(context);
        } else {
            FragmentNavigator.show(fragment);
        }
    }
}
