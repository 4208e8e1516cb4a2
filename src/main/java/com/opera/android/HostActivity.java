package com.opera.android;

import unnamed.ViewUtils;

/**
 * An activity whose views may ask for focus or the keyboard before its window has focus:
 * ViewUtils keeps the latest such request and this activity runs it once the window gains focus.
 * The app's main activities extend it through InjectableActivity.
 */
public abstract class HostActivity extends BaseActivity {
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Runnable pending = ViewUtils.pendingFocusAction;
        if (hasFocus && pending != null) {
            ViewUtils.pendingFocusAction = null;
            pending.run();
        }
    }
}
