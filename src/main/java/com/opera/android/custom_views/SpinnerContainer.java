package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A frame that shows a turning spinner in its middle while something loads. The spinner appears
 * only when loading lasts past a short delay, so quick loads do not flash it.
 */
public class SpinnerContainer extends FrameLayout {
    private static final long SHOW_DELAY_MS = 200;

    public final PullSpinner spinner;
    public boolean isSpinning;
    /** The pending showing of the spinner, while the delay runs. */
    @Nullable
    public Runnable pendingRunnable;

    public SpinnerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new PullSpinner(context, null);
        spinner.setVisibility(View.GONE);
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        addView(spinner, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setSpinning(boolean spinning) {
        if (spinning) {
            startSpinning();
        } else {
            stopSpinning();
        }
    }

    public void startSpinning() {
        if (isSpinning) {
            return;
        }
        isSpinning = true;
        pendingRunnable = () -> {
            pendingRunnable = null;
            spinner.setVisibility(View.VISIBLE);
            spinner.setState(PullSpinner.STATE_SPINNING);
        };
        postDelayed(pendingRunnable, SHOW_DELAY_MS);
    }

    public void stopSpinning() {
        isSpinning = false;
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        spinner.setState(PullSpinner.STATE_HIDDEN);
        spinner.setVisibility(View.GONE);
    }
}
