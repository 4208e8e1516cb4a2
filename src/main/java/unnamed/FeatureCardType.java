/*
 * Lists the feature cards. Each ties a string key to string resources for its title, description
 * and button. titleEmphasis is an optional style resource: DATA_SAVING sets
 * FeatureCardTitleEmphasis and OFFLINE_READING leaves it null, so readers must handle null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum FeatureCardType {
    OFFLINE_READING("offline_reading", StringResources.offline_reading_feature_card_title, null, StringResources.offline_reading_feature_card_description, StringResources.offline_reading_feature_card_button),
    DATA_SAVING("data_saving", StringResources.data_saving_feature_card_title, StyleIds.FeatureCardTitleEmphasis, StringResources.data_saving_feature_card_description, StringResources.data_saving_feature_card_button);

    @NonNull
    public final String key;
    /**
     * A boxed Integer, so that "no emphasis" can be null.
     */
    @Nullable
    public final Integer titleEmphasis;
    public final int titleRes;
    public final int descriptionRes;
    public final int buttonRes;

    private FeatureCardType(@NonNull String key, int titleRes, @Nullable Integer titleEmphasis, int descriptionRes, int buttonRes) {
        this.key = key;
        this.titleRes = titleRes;
        this.titleEmphasis = titleEmphasis;
        this.descriptionRes = descriptionRes;
        this.buttonRes = buttonRes;
    }
}
