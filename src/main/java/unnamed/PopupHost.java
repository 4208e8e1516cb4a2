package unnamed;

import androidx.annotation.Nullable;

/**
 * What puts up a popup (BasePopupFragment.host; ClickHandler8 kind 5 and TargetCallbacks.kt close its popup):
 * the popup it has up, null while none is.
 */
public class PopupHost {
    @Nullable
    public PopupController popup;
}
