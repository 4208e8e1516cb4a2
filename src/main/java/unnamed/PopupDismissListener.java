package unnamed;

import android.widget.PopupWindow;

import androidx.annotation.NonNull;

/** Forgets a clip page's overflow popup once it is dismissed, so the next menu tap builds it again. */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    @NonNull
    public final ClipDetailFragment fragment;

    public PopupDismissListener(@NonNull ClipDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.popupWindow = null;
    }
}
