package unnamed;

import androidx.annotation.NonNull;

/**
 * Where the consent form was shown, as ConsentFormObserver counts it, and the key the consent event
 * reports it under.
 */
public final class ConsentUiState {
    public static final int DEFAULT = 1;
    public static final int STARTUP = 2;
    public static final int BROWSER_PAGE = 3;
    public static final int CONTENT_PAGE = 4;

    private ConsentUiState() {
    }

    @NonNull
    public static String toKey(int uiState) {
        switch (uiState) {
            case STARTUP:
                return "startup";
            case BROWSER_PAGE:
                return "browser_page";
            case CONTENT_PAGE:
                return "content_page";
            default:
                return "default";
        }
    }
}
