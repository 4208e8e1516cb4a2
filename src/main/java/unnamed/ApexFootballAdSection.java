/*
 * Supplies a page ad section for the football pages by delegating. Ad creation goes to the given
 * ad provider, and the view factory is the ad handler's loading guard. The superclass gets null,
 * and the section keeps no state beyond the two references passed to its constructor.
 */
package unnamed;

import android.app.Activity;

import com.opera.android.ads.PageAdSection;
import com.opera.android.apexfootball.ApexFootballAdHandlerImpl;

public final class ApexFootballAdSection extends PageAdSection.SectionProvider {

    public final PageAdSection.AdProvider sectionFactory;
    public final ApexFootballAdHandlerImpl adHandler;

    public ApexFootballAdSection(PageAdSection.AdProvider sectionFactory,
                                ApexFootballAdHandlerImpl adHandler) {
        super(null);
        this.sectionFactory = sectionFactory;
        this.adHandler = adHandler;
    }

    @Override
    public final AdContent createAd(Activity context) {
        return sectionFactory.createAd(context);
    }

    @Override
    public final ItemViewFactory getViewFactory() {
        return adHandler.loadingGuard;
    }

}
