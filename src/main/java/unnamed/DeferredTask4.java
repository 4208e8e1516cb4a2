/*
 * For kind 0, formats the span from 366 days ago until now as an abbreviated relative time string;
 * any other kind does nothing.
 */
package unnamed;

import android.text.format.DateUtils;

import java.util.concurrent.TimeUnit;

public final class DeferredTask4 implements Runnable
{
    public final int kind;

    public DeferredTask4(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final void run()
    {
        switch(this.kind)
        {
            case 0:
                // Math.max holds the start at 0, so a clock reading under 366 days gives 0 instead
                // of a negative time.
                long t = System.currentTimeMillis();

                // The result is discarded; only the call itself is made
                DateUtils.getRelativeTimeSpanString(Math.max(0L, t - TimeUnit.DAYS.toMillis(366L)), t, 60 * 1000,
                        DateUtils.FORMAT_ABBREV_RELATIVE);

                break;

        }
    }
}
