package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.TooltipCompat;

/**
 * A view's tooltip (the app's name for appcompat's tooltip handler, whose own class is package-private):
 * hide() takes a shown tooltip of the anchor down, through appcompat's public TooltipCompat, and keeps
 * the anchor's tooltip text for the next long press.
 */
public final class TooltipHandler {
    @NonNull
    public final View anchor;
    @Nullable
    public final CharSequence text;

    public TooltipHandler(@NonNull View anchor, @Nullable CharSequence text) {
        this.anchor = anchor;
        this.text = text;
    }

    public void hide() {
        // Clearing the text hides the anchor's tooltip if one shows; the text then goes back.
        TooltipCompat.setTooltipText(anchor, null);
        TooltipCompat.setTooltipText(anchor, text);
    }
}
