/*
 * On a mostly vertical fling, may show a web view's fast-scroll overlay and record the fling
 * direction, then posts a FastScrollFlingEvent when vertical speed is at least 1. It always
 * returns false, so the fling is not consumed here.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.opera.android.EventDispatcher2;
import com.opera.android.browser.webview.WebViewWrapper;
import com.opera.android.browser.webview.WebViewWrapperImpl;

public final class WebViewFlingListener extends GestureDetector.SimpleOnGestureListener
{
    public final WebViewWrapperImpl webView;

    public WebViewFlingListener(WebViewWrapperImpl webView)
    {
        this.webView = webView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        WebViewWrapper wv = webView;
        if (Math.abs(velocityY) > Math.abs(velocityX))
        {
            final FastScroller overlay = wv.fastScroller;
            if (!overlay.bounds.isEmpty())
            {
                // Content must be at least three overlay heights tall: 3000 over 1000 passes, 2000
                // over 1000 fails.
                boolean aligned = overlay.host.getContentHeight() / overlay.bounds.height() >= 3;
                boolean easeInOut = overlay.state == FastScroller.State.VISIBLE;

                // Speed must reach the threshold for the current state; a hidden overlay also
                // needs the tall-page test, a visible one does not.
                if (!(Math.abs(velocityY) < (easeInOut ? overlay.visibleFlingThreshold : overlay.hiddenFlingThreshold))
                        && (easeInOut || aligned))
                {
                    // A running hide is cancelled; a hidden overlay fades in from 0 to 255 over
                    // 250 ms and the handle strip at the right edge is redrawn.
                    if (overlay.hideAnimator != null) overlay.hideAnimator.cancel();
                    if (overlay.state == FastScroller.State.HIDDEN)
                    {
                        overlay.showAnimator = ValueAnimator.ofInt(0, 255);
                        overlay.showAnimator.setDuration(250);
                        overlay.showAnimator.addListener(new ShowAnimatorListener(overlay));
                        overlay.showAnimator.start();

                        overlay.host.invalidateRect(
                                overlay.bounds.right - overlay.handleWidth,
                                overlay.bounds.top,
                                overlay.bounds.right,
                                overlay.bounds.bottom);
                    }
                    overlay.state = FastScroller.State.VISIBLE;
                    // Direction is 0 for a positive velocityY and 1 otherwise.
                    overlay.direction = velocityY > 0 ? 0 : 1;
                    overlay.updater.requestUpdate(true);
                }
            }
            if (Math.abs(velocityY) >= 1f) EventDispatcher2.post(new FastScrollFlingEvent());
        }
        return false;
    }
}
