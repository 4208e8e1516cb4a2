/*
 * Section provider that builds ad content for its page from the ads facade and renders it with a
 * news ad item view.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.PageAdSection;

import java.util.Set;

public final class PageAdSectionDelegate extends PageAdSection.SectionProvider {
    @Override
    @Nullable
    public final AdContent createAd(@Nullable Activity activity) {
        // The delegate serves the push return page, so it loads that placement's unit.
        AdsFacade facade = App.adsFacade();
        // Reads the config loader's current config on each call and passes null as the second
        // argument. The result may be null, as the annotation allows.
        return facade.createAdContent(facade.getConfigLoader().getConfig().returnPushConfig, null, activity);
    }

    @Override
    @NonNull
    public final ItemViewFactory getViewFactory() {
        // A fresh factory is built on every call, with false passed to its constructor.
        return new NewsAdAdapterItem(false);
    }

    public PageAdSectionDelegate(Set property_names) {
        super(property_names);
    }
}
