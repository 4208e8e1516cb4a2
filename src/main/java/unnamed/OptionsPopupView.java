package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;

/** An options popup on screen: a menu of string-resource options anchored to a view. */
public final class OptionsPopupView extends PopupMenu {
    public OptionsPopupView(@NonNull Context context, @NonNull View anchor) {
        super(context, anchor);
    }
}
