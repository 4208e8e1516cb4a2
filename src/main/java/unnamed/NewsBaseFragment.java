package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A news page whose view comes from createView. A full-screen page hides the status bar while it
 * is started. Every way of closing the page (back, its own close, close()) goes through onClose,
 * which subclasses extend before the page is dismissed.
 */
public abstract class NewsBaseFragment extends BaseFragment4 {
    @NonNull
    public abstract View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState);

    /** Whether the page shows the app's toolbar above its view. */
    public abstract boolean hasToolbar();

    /** Whether the page covers the whole screen, status bar included. */
    public abstract boolean isFullscreen();

    @NonNull
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isFullscreen()) {
            setFullscreen(true);
        }
    }

    @Override
    public void onStop() {
        if (isFullscreen()) {
            setFullscreen(false);
        }
        super.onStop();
    }

    private void setFullscreen(boolean fullscreen) {
        Window window = getActivity() != null ? getActivity().getWindow() : null;
        if (window == null) {
            return;
        }
        if (fullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onDismissRequest(boolean fromOSNavigation) {
        onClose();
    }

    public final void close() {
        onClose();
    }

    /** Closes the page; subclasses do their own closing work first. */
    public void onClose() {
        dismiss();
    }
}
