package unnamed;

import android.content.DialogInterface;

import com.opera.android.newsfeedpage.feeds.FeedsFragment;

/**
 * type 0 means target is a FeedsFragment. Any other value dismisses the AppLovin ad view held
 * in target (com.applovin.impl.adview.a.a()).
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object target;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                int i = FeedsFragment.DEFAULT_INDEX;
                ((FeedsFragment) this.target).updateCheckInPrompt();
                return;
            default:
                ((com.applovin.impl.adview.a) this.target).a();
                return;
        }
    }

    public DismissListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
