/*
 * Touch listener that forwards each touch event unchanged to com.applovin.impl.adview.b.c and
 * returns that call's result as the consumed flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class AdTouchListener
implements View.OnTouchListener {
    public AdTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return com.applovin.impl.adview.b.c(view, motionEvent);
    }
}
