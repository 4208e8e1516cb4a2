package com.opera.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.Browser;

/**
 * The bar over a browser page that tells what is loading (the page's title or address) until the
 * page shows; what it shows and how long depends on its {@link Content}.
 */
public class LoadingView extends FrameLayout {

    /** How a kind of load is shown. */
    public interface Content {
        /** Whether the bar stays until the page has completely loaded, not just until it starts showing. */
        boolean waitsForCompletion();
    }

    public boolean showing;
    @NonNull
    public final Informer informer;
    @Nullable
    private Content content;

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setSingleLine(true);
        text.setGravity(Gravity.CENTER_VERTICAL);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        informer = new Informer(text);
        setVisibility(GONE);
    }

    @Nullable
    public Content getContent() {
        return content;
    }

    public void setContent(@Nullable Content content) {
        this.content = content;
    }

    /** The text line of the bar, faded in and out. */
    public final class Informer {
        @NonNull
        public final TextView text;

        Informer(@NonNull TextView text) {
            this.text = text;
        }

        /** Shows what is loading; the origin of the load is kept for the bar's description. */
        public void setText(@Nullable CharSequence label, @Nullable Browser.UrlOrigin reason) {
            text.setText(label);
            setContentDescription(reason != null ? label + " (" + reason.name() + ")" : label);
        }

        public void show(boolean animate) {
            animate().cancel();
            setVisibility(VISIBLE);
            if (animate) {
                setAlpha(0f);
                animate().alpha(1f).setDuration(150);
            } else {
                setAlpha(1f);
            }
        }

        public void hide(boolean animate) {
            animate().cancel();
            if (animate) {
                animate().alpha(0f).setDuration(150).withEndAction(() -> setVisibility(GONE));
            } else {
                setVisibility(GONE);
            }
        }
    }
}
