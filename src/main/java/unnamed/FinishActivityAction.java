/*
 * A Kotlin no-argument function that finishes the held activity when invoked.
 */
package unnamed;

import com.opera.shakewin.ShakeWinMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0 {

    public final ShakeWinMainActivity activity;

    public FinishActivityAction(ShakeWinMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = ShakeWinMainActivity.CLASS_INIT;
        this.activity.finish();
        // Function0 must return an object, so Unit stands in for no result.
        return Unit.INSTANCE;
    }
}
