package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A post's link card: the preview of a linked page, which a click opens in the browser
 * (ClickRouter2 kind 4).
 */
public class LinkCardView extends FrameLayout {
    /** The linked page. */
    @Nullable
    public String url;

    public LinkCardView(@NonNull Context context) {
        super(context);
    }
}
