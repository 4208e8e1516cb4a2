package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The floating icon of a commercial activity (layout commercial_activity_floating_popup), whose close
 * area sits at the bottom of the screen (LambdaCallbacks.getCloseArea).
 */
public class CommercialFloatingView extends FrameLayout {
    public CommercialFloatingView(@NonNull Context context) {
        super(context);
    }
}
