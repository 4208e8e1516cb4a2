package com.opera.android.hints;

import androidx.annotation.NonNull;

/**
 * Runs once a hint has been up for a while (or when it is hidden with its callback): from then on
 * the hint counts as seen and is not offered again.
 */
public final class DismissTask implements HintCallback
{
    @NonNull
    public final HintOverlay hint;

    public DismissTask( @NonNull HintOverlay hint )
    {
        this.hint = hint;
    }

    @Override
    public void run()
    {
        // Only the task still pending on the hint counts; one dropped by removeOverlay does not.
        if( hint.onHidden != this ) {
            return;
        }
        hint.onHidden = null;
        hint.markDismissed();
    }
}
