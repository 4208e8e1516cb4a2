/*
 * Counts down a given span, ticking once per second. On each tick it writes the time left into a
 * TextView as hours:minutes:seconds, and it tells its owner when the count ends.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class CountdownTextTimer extends CountDownTimer {
    public final ViewHolderHost owner;
    public final TextView textView;

    public CountdownTextTimer(final ViewHolderHost ownerViewHolder, long millis, final TextView givenTextView) {
        super(millis, 1000);
        this.owner = ownerViewHolder;
        this.textView = givenTextView;
    }

    @Override
    public final void onFinish() {
        owner.onCountdownFinished();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int totalSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        // Fractions of a second are dropped, so 3,725,000 ms left shows as 01:02:05. Hours past 99
        // simply widen the first field.
        String formattedTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60);
        textView.setText(formattedTime);
    }
}
