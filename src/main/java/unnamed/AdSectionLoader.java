package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.ads.PageAdSection;
import com.opera.android.ads.AdsFacade;

/** The sticky page ad: the sticky unit of the ad config, requested for the page the state names. */
public final class AdSectionLoader extends PageAdSection.SectionProvider {
    @NonNull
    public final AdState state;
    @NonNull
    public final ItemViewFactory viewFactory = new NewsAdAdapterItem(false);

    public AdSectionLoader(@NonNull AdState state, @NonNull PageAdConverter pageSupplier) {
        super(null, pageSupplier);
        this.state = state;
    }

    @Nullable
    @Override
    public AdContent createAd(@Nullable Activity activity) {
        AdsFacade facade = App.adsFacade();
        return facade.createAdContent(facade.getConfigLoader().getConfig().stickyConfig, state.url, activity);
    }

    @NonNull
    @Override
    public ItemViewFactory getViewFactory() {
        return viewFactory;
    }
}
