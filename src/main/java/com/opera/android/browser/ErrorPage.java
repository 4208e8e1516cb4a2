package com.opera.android.browser;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The page a tab shows instead of a page that failed to load, with a way to try again. */
public final class ErrorPage {

    /** Told when the user asks to load the page again. */
    public interface Listener {
        void onRetry();
    }

    /** The views of the error page, taken out of the layout when the page goes. */
    public static final class Content {
        @NonNull
        public final View view;

        public Content(@NonNull View view) {
            this.view = view;
        }

        public void dispose() {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    @Nullable
    public Listener listener;
    @NonNull
    public final Content content;

    public ErrorPage(@NonNull Content content, @Nullable Listener listener) {
        this.content = content;
        this.listener = listener;
        content.view.setOnClickListener(v -> {
            Listener current = this.listener;
            if (current != null) current.onRetry();
        });
    }
}
