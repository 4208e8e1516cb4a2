package com.opera.android.startup;

import android.content.Intent;

import com.opera.android.R;
import com.opera.android.ShowRequest;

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

    /**
     * Shows a fragment of the fragment load queue over the onboarding screens, as the request
     * describes.
     */
    @Override
    public void showFragment(ShowRequest request) {
        request.apply(getSupportFragmentManager(), R.id.fragment_container);
    }

    /** The notification step of onboarding is done: go on to the next screen. */
    @Override
    public void onFinish() {
        advanceOnboarding();
    }
}
