package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.PageAdSection;

/**
 * The ads of a page section that shows one placement (the start page's super premium banner): the unit the
 * ad config holds for the placement.
 */
public final class PlacementAdProvider extends PageAdSection.SectionProvider {
    @NonNull
    public final AdPlacementType placement;
    @NonNull
    public final ItemViewFactory viewFactory = new NewsAdAdapterItem(false);

    public PlacementAdProvider(@NonNull AdPlacementType placement) {
        super(null);
        this.placement = placement;
    }

    @Nullable
    @Override
    public AdContent createAd(@Nullable Activity activity) {
        AdsFacade facade = App.adsFacade();
        return facade.createAdContent(facade.getAdUnit(placement), null, activity);
    }

    @NonNull
    @Override
    public ItemViewFactory getViewFactory() {
        return viewFactory;
    }
}
