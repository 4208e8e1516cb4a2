package unnamed;

import android.app.Dialog;

import androidx.annotation.Nullable;

/**
 * Controls a popup: the dialog it shows (ClickRouter's default closes one and shows another), and is told when a
 * popup it put up has closed, with what the popup ended with (null: nothing picked).
 */
public abstract class PopupController {
    @Nullable
    public Dialog popup;

    public abstract void onClosed(@Nullable Object result);
}
