package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * One button of the news bar: its label, what it opens (type 1 a news category, 2 a web page,
 * 3 the news of a theme, 4 a screen of the app by ui id) and that target (value).
 */
public final class NewsBarButton {
    public final int type;
    @NonNull
    public final String label;
    @NonNull
    public final String value;

    public NewsBarButton(int type, @NonNull String label, @NonNull String value) {
        this.type = type;
        this.label = label;
        this.value = value;
    }

    /** The click the button's intent carries. */
    @NonNull
    public ClickIntentProvider createIntent() {
        switch (type) {
            case 2:
                return new UriClickIntent(Uri.parse(value));
            case 4:
                return new ShowUiAction(Integer.parseInt(value));
            default:
                return new NewsCategoryAction(value, false);
        }
    }

    /** Whether a click came from this button: the same kind of click with the same target. */
    public boolean matches(@NonNull ClickIntentProvider click) {
        switch (type) {
            case 2:
                return click instanceof UriClickIntent && ((UriClickIntent) click).uri.toString().equals(value);
            case 4:
                return click instanceof ShowUiAction && String.valueOf(((ShowUiAction) click).uiId).equals(value);
            default:
                return click instanceof NewsCategoryAction && ((NewsCategoryAction) click).category.equals(value);
        }
    }
}
