package unnamed;

import androidx.annotation.NonNull;

/** Where a local-news city choice was made, and the screen it is reported under. */
public final class LocalNewsReporting {
    private LocalNewsReporting() {
    }

    public enum Source {
        ONBOARDING("onboarding", NewsUiElement.LOCAL_NEWS_SELECT_FRAGMENT),
        /** A city the local-news web page (H5) picked. */
        H5("h5", NewsUiElement.LOCAL_NEWS_SETTING_CARD);

        @NonNull
        public final String value;
        @NonNull
        public final NewsUiElement element;

        Source(@NonNull String value, @NonNull NewsUiElement element) {
            this.value = value;
            this.element = element;
        }
    }
}
