/*
 * Runnable that holds one of two deferred actions in three untyped slots, picked by kind. Kind 0
 * reads the slots as a session reporter and two strings, and reports an event only while the
 * reporter is active. Any other kind casts the slots to a mediation object, response parameters
 * and an Activity, and passes them to a static mediation call.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public final class ActionRunnable8
    implements Runnable
{

    /**
     * Zero selects the reporting branch, and every other value selects the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionRunnable8(Object obj, Object obj1, Object obj2, int i)
    {
        kind = i;
        first = obj;
        second = obj1;
        third = obj2;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
        case 0:
            {
                SessionReporter reporter = (SessionReporter) first;
                if (reporter.isActive())
                {
                    String s = (String) second;
                    // Nothing is reported when the reporter is inactive or the string fails the
                    // check. The second argument of the event is always empty.
                    if (StringChecks.isValid(s))
                    {
                        EventReporter.report(reporter.session, "", (String) third, s);
                    }
                }
                return;
            }
        default:
            {
                Activity activity = (Activity) third;
                com.applovin.impl.mediation.g.l((com.applovin.impl.mediation.g) first,
                        (MaxAdapterResponseParameters) second, activity);
                return;
            }
        }
    }
}
