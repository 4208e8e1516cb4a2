package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.opera.android.App;
import com.opera.android.BackHandlerRegistry;
import com.opera.android.news.newsfeed.NewsFeedBackend;

/**
 * A news page shown like a dialog: inside a container of its activity (as the login page is), or
 * as a dialog when shown without one, then full screen when it asks for it. A page that handles
 * back presses gets them while it is attached.
 */
public abstract class NewsDialogFragment extends DialogFragment {
    @Nullable
    public BackHandlerRegistry registry;

    /** Whether the page, shown as a dialog, covers the whole screen. */
    public abstract boolean isFullscreen();

    @NonNull
    public static NewsFeedBackend getNewsFeedBackend() {
        return App.appState().getNewsFeedBackend();
    }

    /** Whether the page is attached and not being removed, so that results can still be shown. */
    public boolean isActive() {
        return isAdded() && !isRemoving();
    }

    /** A dialog page is not swiped away; it is closed with back or its own buttons. */
    public boolean isSwipeable() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullscreen()) {
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (this instanceof BackHandlerRegistry.BackHandler) {
            registry = (BackHandlerRegistry) context.getSystemService("com.opera.android.BPR_SERVICE");
            if (registry != null) {
                registry.register((BackHandlerRegistry.BackHandler) this);
            }
        }
    }

    @Override
    public void onDetach() {
        if (registry != null) {
            registry.unregister((BackHandlerRegistry.BackHandler) this);
            registry = null;
        }
        super.onDetach();
    }
}
