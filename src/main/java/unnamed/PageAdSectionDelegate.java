package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.ads.PageAdSection;

import java.util.Set;

public final class PageAdSectionDelegate extends PageAdSection.Delegate {
    @Override
    @Nullable
    public final AdContent createAdController(@Nullable Activity activity) {
        return App.activityManager().forActivity(activity);
    }

    @Override
    @NonNull
    public final ItemViewFactory createAdScheduler() {
        // A fresh factory on every call.
        return new AdItemViewFactory();
    }

    public PageAdSectionDelegate(Set property_names) {
        super(property_names);
    }
}
