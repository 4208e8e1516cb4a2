/*
 * Hosts SMS verification in a title-less activity: on a fresh start it adds
 * SmsVerificationFragment to the container and puts that transaction on the back stack. The status
 * bar takes its color from the intent's "status_bar_color" extra. onBackPressed finishes the
 * activity when only that first entry is left, so backing out of the first fragment closes the
 * activity.
 */
package com.opera.android.news.social;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.opera.android.StatusBarColors;

import unnamed.LayoutIds;
import unnamed.SmsVerificationFragment;
import unnamed.ViewFactoryHost;
import unnamed.ViewIds;

public class FirebaseSmsActivity extends ViewFactoryHost {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.activity_firebase_sms);

        // On recreation the fragment manager restores the fragment itself, so adding it only when
        // savedInstanceState is null avoids a duplicate.
        if (savedInstanceState == null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(ViewIds.container, new SmsVerificationFragment(), null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        final Window window = getWindow();
        // A status bar color is drawn only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so the flag
        // is added before setStatusBarColor.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) == 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        window.setStatusBarColor(getIntent().getIntExtra("status_bar_color", StatusBarColors.defaultColor));
    }

    @Override
    public final void onBackPressed() {
        final FragmentManager manager = getSupportFragmentManager();
        // With one entry left on the back stack, the activity finishes here, and
        // super.onBackPressed still runs afterward.
        if (manager.getBackStackEntryCount() == 1) {
            finish();
        }
        super.onBackPressed();
    }
}
