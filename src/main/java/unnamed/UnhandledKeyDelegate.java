package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyDelegate
    implements View.OnUnhandledKeyEventListener {

    public final ViewSupport.UnhandledKeyHandler action;

    public UnhandledKeyDelegate(ViewSupport.UnhandledKeyHandler handler) {
        action = handler;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyevent) {
        return action.handle();
    }
}
