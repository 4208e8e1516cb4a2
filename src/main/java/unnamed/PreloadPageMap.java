package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Feed pages loaded ahead of being shown, by stream id: each page's feed config, its category and where its load
 * stands (InstallFailEvent reports them when the first start fails).
 */
public final class PreloadPageMap {
    public enum Status {
        LOADING, LOADED, FAILED
    }

    public static final class Page {
        @NonNull
        public final FeedConfig2 config;
        @NonNull
        public final String category;
        @NonNull
        public Status status = Status.LOADING;

        public Page(@NonNull FeedConfig2 config, @NonNull String category) {
            this.config = config;
            this.category = category;
        }

        @NonNull
        public Status status() {
            return status;
        }
    }

    @NonNull
    public final Map<String, Page> pages = new LinkedHashMap<>();

    /**
     * Reports how the preload went once a new user's edition is settled (RecommendationsLocaleController, once per
     * version): a non-fatal report whose header lists the pages as InstallFailEvent does.
     */
    public void reportPreload(@NonNull AuthorizedDomainsConfig locale) {
        final List<String> lines = new ArrayList<>();
        for (Page page : pages.values()) {
            lines.add("[" + page.config + "] category: " + page.category + ", status: " + page.status());
        }
        ErrorReporter.report(new HeaderMapRequest("Preload for new user in " + locale) {
            @Override
            public void applyHeaders(@NonNull Map<String, String> headers) {
                headers.put("Preload_Status", TextUtils.join("\n", lines));
            }
        });
    }
}
