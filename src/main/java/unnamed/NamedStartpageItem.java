/*
 * Abstract start-page viewport item holding a non-null title and subtitle fixed at construction;
 * it passes true to the ViewportItem constructor.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ViewportItem;

public abstract class NamedStartpageItem extends ViewportItem {
    @NonNull
    public final String subtitle;
    @NonNull
    public final String title;

    /**
     * title is the title, subtitle the subtitle.
     */
    public NamedStartpageItem(@NonNull String title, @NonNull String subtitle) {
        super(true);
        this.title = title;
        this.subtitle = subtitle;
    }
}
