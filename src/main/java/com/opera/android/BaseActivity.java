package com.opera.android;

import android.content.Intent;

import unnamed.FragmentHostActivity;
import unnamed.GeneratedComponentOwner;

/**
 * Base of the app's own activities. Its component is the application's component.
 */
public abstract class BaseActivity extends FragmentHostActivity implements GeneratedComponentOwner<Object> {

    @Override
    public Object generatedComponent() {
        return ((GeneratedComponentOwner<?>) getApplicationContext()).generatedComponent();
    }

    /**
     * Builds the application's component before the activity's content needs it. Activities
     * with injected fields override this.
     */
    public void inject() {
        generatedComponent();
    }

    /**
     * Starts the main UI with the given intent. The launcher overrides this to aim it at the main
     * activity.
     */
    public void startMainActivity(Intent intent) {
        startActivity(intent);
    }

    public final boolean isFinishingOrDestroyed() {
        return isFinishing() || isDestroyed();
    }
}
