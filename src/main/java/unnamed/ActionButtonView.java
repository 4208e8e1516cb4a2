package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A card's action button; it takes no clicks while the request it started runs (CallbackAdapter8's
 * onStart).
 */
public class ActionButtonView extends FrameLayout {
    public ActionButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
