package unnamed;

import com.opera.android.startpage.layout.toolbar.LanguageSwitchSpinner;

public final class ActionRunnable9 implements Runnable {

    public final int type;
    public final Object target;

    public ActionRunnable9(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // The switch is done (the row shows its done icon): the spinner slides away.
                ((LanguageSwitchSpinner) target).hide();
                break;
        }
    }
}
