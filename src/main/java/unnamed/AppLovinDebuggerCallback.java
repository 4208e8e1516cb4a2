/*
 * Holds three untyped objects for two unrelated callbacks, each of which casts them to its own
 * types. a forwards them, with the activity, to an AppLovin helper. run2 sets the gravity of a
 * LinearLayout inside an EnableNotificationFragment.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

import java.util.List;

public final class AppLovinDebuggerCallback
implements ViewUtils.Callback2,
com.applovin.impl.d.b {
    public final Object first;
    public final Object second;
    public final Object third;

    public AppLovinDebuggerCallback(Object object, Object object2, Object object3) {
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    @Override
    public void a(Activity activity) {
        MaxDebuggerAdUnitDetailActivity detailActivity = (MaxDebuggerAdUnitDetailActivity)activity;
        com.applovin.impl.l.d((com.applovin.impl.j)this.first, (com.applovin.impl.d2)this.second, (com.applovin.impl.sdk.j)this.third, detailActivity);
    }

    @Override
    public void run2() {
        int n = EnableNotificationFragment.PADDING_LARGE;
        EnableNotificationFragment enableNotificationFragment = (EnableNotificationFragment)this.first;
        View view = (LinearLayout)this.second;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
        // The gravity is 48 when the fragment's content is shorter than the view. Otherwise it is
        // 80 for a list of four or fewer items and 16 for more; for example, a fitting view with 6
        // items gets 16.
        layoutParams.gravity = enableNotificationFragment.contentView.getMeasuredHeight() < view.getMeasuredHeight() ? 48 : (((List)this.third).size() <= 4 ? 80 : 16);
        view.setLayoutParams(layoutParams);
    }
}
