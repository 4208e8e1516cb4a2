package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;

/**
 * Posted when a page of a tab fails to load after the load had started.
 */
public final class LoadErrorEvent {
    @Nullable
    public final BrowserTab tab;
    @Nullable
    public final String url;
    @NonNull
    public final CompressionMode compressionMode;
    @NonNull
    public final LoadErrorType errorType;
    public final int navigationId;

    public LoadErrorEvent(@Nullable BrowserTab tab, @Nullable String url, @NonNull CompressionMode compressionMode,
            @NonNull LoadErrorType errorType, int navigationId) {
        this.tab = tab;
        this.url = url;
        this.compressionMode = compressionMode;
        this.errorType = errorType;
        this.navigationId = navigationId;
    }
}
