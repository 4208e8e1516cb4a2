/*
 * Start-page item for a feature card. It reports one shared view type, and when shown it marks
 * itself shown and reports a feature-card UI event keyed by its model.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ViewportItem;

public final class StartPageFeatureCard extends ViewportItem {
    /**
     * Taken once when the class loads and shared by every card.
     */
    public static final int viewType = RequestCodes2.nextRequestCode(null);

    @NonNull
    public FeatureCardType model;

    public StartPageFeatureCard(boolean visible) {
        super(visible);
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

    @Override
    public final void onShown() {
        shown = true;
        reportUiElement(NewsUiElement.FEATURE_CARD, model.key);
    }
}
