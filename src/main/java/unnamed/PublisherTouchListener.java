package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.hints.ButtonHint;

/**
 * Wraps a hint's touch listener for a hint that points at a publisher: the touch is handled as
 * before, and a tap that ends on the hint is reported as opening that publisher.
 */
public final class PublisherTouchListener implements View.OnTouchListener {
    @Nullable
    public final View.OnTouchListener previous;
    @NonNull
    public final ButtonHint.ShowEvent event;

    public PublisherTouchListener(@Nullable View.OnTouchListener previous, @NonNull ButtonHint.ShowEvent event) {
        this.previous = previous;
        this.event = event;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = previous != null && previous.onTouch(view, motionEvent);
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP && event.publisher != null) {
            EventDispatcher2.post(new PublisherOpenEvent("hint"));
        }
        return handled;
    }
}
