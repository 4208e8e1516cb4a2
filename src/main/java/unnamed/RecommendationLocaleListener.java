/*
 * Watches preference-change events for "recommendations_language_region". When the recommendations
 * locale read from SettingsManager differs from the one seen last time, it posts the old value
 * wrapped in a NullableHolder.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.settings.SettingsManager;

import j$.util.Objects;

public final class RecommendationLocaleListener {
    @Nullable
    public AuthorizedDomainsConfig previousLocale;

    @Subscribe
    public void onSettingChanged(@NonNull final PrefChangeEvent event) {
        if ("recommendations_language_region".equals(event.key)) {
            final AuthorizedDomainsConfig currentLocale = SettingsManager.getInstance().getRecommendationsLocale();
            final AuthorizedDomainsConfig previousLocale = this.previousLocale;
            // Stored before the comparison, so the next event compares against this value even
            // when nothing is posted.
            this.previousLocale = currentLocale;
            if (!Objects.equals(previousLocale, currentLocale)) {
                // previousLocale starts as null, so the first differing event posts a holder of
                // null.
                EventDispatcher2.post(new NullableHolder(previousLocale));
            }
        }
    }
}
