package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** A tab's tooltip bubble, owned by the main tab bar it sits on. */
public final class Tooltip extends TabPopup {
    @NonNull
    public final FeedTab2 host;

    public Tooltip(@NonNull FeedTab2 host, @NonNull View anchor, @NonNull CharSequence text) {
        super(anchor, text);
        this.host = host;
    }
}
