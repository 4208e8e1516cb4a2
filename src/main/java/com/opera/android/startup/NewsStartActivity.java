package com.opera.android.startup;

import android.content.Intent;

import unnamed.StartActivity;

/**
 * The launcher activity: runs onboarding, then hands the launch intent (with any deep link) on to
 * NewsMainActivity and closes.
 */
public class NewsStartActivity extends StartActivity {

    @Override
    public void finishStartup() {
        Intent launch = getIntent();
        Intent intent = launch != null ? new Intent(launch) : new Intent(Intent.ACTION_MAIN);
        startMainActivity(intent);
        finish();
    }

    /** The notification step of onboarding is done: go on to the next screen. */
    @Override
    public void onFinish() {
        advanceOnboarding();
    }
}
