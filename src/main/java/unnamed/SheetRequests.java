package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;

/** Sheets asked for by something that owns them, such as a browser tab. */
public final class SheetRequests {
    private SheetRequests() {
    }

    /** A sheet a tab's page asked for: the same sheet as its config, remembered with the tab that asked. */
    public static final class TabSheetRequest extends DialogBuilder2.DialogConfig {
        public enum Kind {
            Sheet
        }

        @NonNull
        public final BrowserTab tab;
        @NonNull
        public final Kind kind;
        @Nullable
        public final Object anchor;
        @NonNull
        public final DialogBuilder2.DialogConfig config;

        public TabSheetRequest(@NonNull BrowserTab tab, @NonNull Kind kind, @Nullable Object anchor,
                @NonNull DialogBuilder2.DialogConfig config) {
            super(config.layoutId, config.callback, config.blackStatusBar);
            this.tab = tab;
            this.kind = kind;
            this.anchor = anchor;
            this.config = config;
        }
    }
}
