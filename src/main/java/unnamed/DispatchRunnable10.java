package unnamed;

import android.os.Bundle;

import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.piemenu.PieTouchHandler;
import com.opera.android.hints.HintManager;
import com.opera.android.hints.ShowHintEvent;

/**
 * The type code selects which target and action run.
 */
public final class DispatchRunnable10 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable10(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                Bundle bundle = new Bundle();
                // The hint text travels in the bundle under "hint_message".
                bundle.putString("hint_message", (String) this.target);
                EventDispatcher2.post(new ShowHintEvent(true, HintManager.HintType.ME_BUTTON_ACTIVITY, bundle));
                return;
            case 2:
                com.opera.android.news.newsfeed.CityPreferences.setCity((CityInfo) this.target, false, 3, LocalNewsReporting.Source.H5);
                return;
            case 3:
                ((PieTouchHandler) this.target).owner.setLayoutFrozen(false);
                return;
        }
    }
}
