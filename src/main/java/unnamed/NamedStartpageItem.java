package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ViewportItem;

/**
 * Base start-page item with a non-null title and subtitle.
 */
public abstract class NamedStartpageItem extends ViewportItem {
    @NonNull
    public final String subtitle;
    @NonNull
    public final String title;

    /**
     * str is the title, str2 the subtitle.
     */
    public NamedStartpageItem(@NonNull String str, @NonNull String str2) {
        super(true);
        this.title = str;
        this.subtitle = str2;
    }
}
