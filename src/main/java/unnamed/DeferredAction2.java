/*
 * Runs one of two deferred actions on the stored target, chosen by kind. Kind 0 dismisses a
 * FootballTabFragment, first posting a FootballTabEventHandler event if a back press was handled
 * and the activity is still running. Any other kind builds an OscoreDaoImpl on an
 * OscoreDatabase_Impl target and returns it.
 */
package unnamed;

import android.app.Activity;

import com.opera.android.EventDispatcher2;
import com.opera.android.apexfootball.FootballTabFragment;
import com.opera.android.apexfootball.oscore.data.db.OscoreDatabase_Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction2 implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredAction2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                FootballTabFragment fragment = (FootballTabFragment) target;
                if (fragment.getBackPressHandled()) {
                    Activity activity = fragment.getActivity();
                    // The event is skipped when the activity is gone or finishing, but dismiss
                    // below runs in every kind-0 case.
                    if (activity != null && !activity.isFinishing()) {
                        EventDispatcher2.post(new FootballTabEventHandler(fragment));
                    }
                }
                fragment.dismiss();
                return Unit.INSTANCE;
            default:
                return new OscoreDaoImpl((OscoreDatabase_Impl) target);
        }
    }
}
