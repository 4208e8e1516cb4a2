package com.opera.android.startup;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
        FragmentManager fm = getSupportFragmentManager();
        if (request.clearBackStack) {
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction t = fm.beginTransaction();
        if (request.transition != -1) {
            t.setTransition(request.transition);
        }
        t.setCustomAnimations(request.enterAnimation, request.exitAnimation);
        Fragment fragment = (Fragment) request.fragment;
        if (request.mode == ShowRequest.Mode.Replace) {
            t.replace(R.id.fragment_container, fragment, request.tag);
        } else {
            t.add(R.id.fragment_container, fragment, request.tag);
        }
        if (request.addToBackStack) {
            t.addToBackStack(request.backStackName);
        }
        if (request.allowStateLoss) {
            t.commitAllowingStateLoss();
        } else {
            t.commit();
        }
    }

    /** The notification step of onboarding is done: go on to the next screen. */
    @Override
    public void onFinish() {
        advanceOnboarding();
    }
}
