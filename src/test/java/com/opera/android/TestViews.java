package com.opera.android;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.robolectric.shadows.ShadowLooper;

/** Finding a shown text, the web view or a fragment on a screen, and waiting for the app, for the job tests. */
public final class TestViews {
    private TestViews() {
    }

    /** A touch of the given action at the view's middle, y pixels from its top. */
    public static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Pulls the top of the view's list down by half the screen and lets go. */
    public static void pullDown(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 20);
        for (int y = 40; y <= 320; y += 20) {
            touch(view, MotionEvent.ACTION_MOVE, y);
        }
        touch(view, MotionEvent.ACTION_UP, 320);
    }

    /** The shown text view of the text under the view, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits (at most 5 s) until the view shows the text; the text view, or null. */
    public static TextView waitForText(View root, String text) throws InterruptedException {
        return waitFor(5, () -> findText(root, text));
    }

    /**
     * Runs the main looper, 200 ms of its clock a step, while the app's other threads answer (30 ms a step), until the
     * value is there (neither null nor false) or the seconds are over; the last value.
     */
    public static <T> T waitFor(int seconds, Supplier<T> value) throws InterruptedException {
        T found = value.get();
        for (int i = 0; i < seconds * 100 / 3 && (found == null || Boolean.FALSE.equals(found)); i++, found = value.get()) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        return found;
    }

    /** Runs the clock in steps of 50 ms (30 ms of real time for the player's threads) until it is done, 10 s at most. */
    public static void playInSteps(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The fragment of that class in the manager or its fragments' managers, or null. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        return find(manager, type, false);
    }

    /** The fragment of that class (only a shown one, if asked) in the manager or its fragments' managers, or null. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type, boolean shown) {
        for (Fragment f : manager.getFragments()) {
            T found = type.isInstance(f) && (f.isVisible() || !shown) ? type.cast(f) : f.isAdded() ? find(f.getChildFragmentManager(), type, shown) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The web view under the view, or null. */
    public static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
