package unnamed;

import android.text.format.DateUtils;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of two jobs chosen by kind. Any kind other than 0 runs the second job.
 */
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
                long t = System.currentTimeMillis();

                // The result is discarded; only the call itself is made
                DateUtils.getRelativeTimeSpanString(Math.max(0L, t - TimeUnit.DAYS.toMillis(366L)), t, 60 * 1000,
                        DateUtils.FORMAT_ABBREV_RELATIVE);

                break;

            default:
                AtomicBoolean running = com.facebook.internal.d0.e;

                // The whole job is skipped while CrashGuard is disabled for this class.
                if(!CrashGuard.isDisabled(com.facebook.internal.d0.class))
                {
                    try
                    {
                        try
                        {
                            Iterator iterator = com.facebook.internal.d0.c.iterator();

                            while(iterator.hasNext())
                            {
                                ((com.facebook.internal.d0.e)iterator.next()).a(true);
                            }
                        }
                        finally
                        {
                            // The flag is cleared even if a callback throws.
                            running.set(false);
                        }
                    }
                    catch(Throwable throwable)
                    {
                        // Any throwable, including one from the flag reset, is reported instead of
                        // leaving run().
                        CrashGuard.report(com.facebook.internal.d0.class, throwable);
                    }
                }

                break;
        }
    }
}
