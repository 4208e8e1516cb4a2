package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Offers a few string-resource options next to a view (the picker fields of a lead-form ad) and hands
 * the picked one to a listener.
 */
public final class OptionsPopup {
    /** The popup of tagged option views (MultiActionClickListener kind 4): a click dismisses it and hands a String tag on. */
    @Nullable
    public PopupWindow popupWindow;
    @Nullable
    public OptionCallback onOptionSelected;

    private OptionsPopup() {
    }

    public interface Listener {
        /** Called once the popup is on screen. */
        void onShown(@NonNull OptionsPopupView popupView);

        /** An option was picked (its string resource); true when the listener took it. */
        boolean setTextRes(int textRes);

        /** Called before the popup opens. */
        void start();
    }

    @NonNull
    public static OptionsPopupView show(@NonNull View anchor, @NonNull int[] options, @NonNull Listener listener) {
        listener.start();
        OptionsPopupView popup = new OptionsPopupView(anchor.getContext(), anchor);
        for (int i = 0; i < options.length; i++) {
            popup.getMenu().add(Menu.NONE, options[i], i, options[i]);
        }
        popup.setOnMenuItemClickListener(item -> listener.setTextRes(item.getItemId()));
        popup.show();
        listener.onShown(popup);
        return popup;
    }
}
