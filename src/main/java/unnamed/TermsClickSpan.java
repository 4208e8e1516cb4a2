package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/** The terms link of the login dialog: drawn in the link colour, a tap opens the terms of use. */
public final class TermsClickSpan extends ClickableSpan {
    @NonNull
    public final LoginDialogFragment2 fragment;
    public final int color;

    public TermsClickSpan(@NonNull LoginDialogFragment2 fragment, int color) {
        this.fragment = fragment;
        this.color = color;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(NewsUrlUtils.getLegalTermsUrl()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No browser to show the page: the tap does nothing.
        }
    }
}
