/*
 * Shows a login screen by picking a dialog fragment from the intent's "type" extra and adding it
 * to the login container on a fresh start. The fragment receives the message, source and type
 * extras as arguments, plus account_type when it is positive. It is kept in currentFragment so
 * Back cancels the login through it. After recreation currentFragment stays null and Back falls
 * through to the default handling. finish adds a fade transition.
 */
package com.opera.android.news.social;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.opera.android.StatusBarColors;

import unnamed.AccountLoginDialog;
import unnamed.ActivityTransitions;
import unnamed.AnimationIds;
import unnamed.LoginTypes;
import unnamed.LayoutIds;
import unnamed.LoginDialogFragment2;
import unnamed.TaskJsonCodec;
import unnamed.TouristLoginDialog;
import unnamed.ViewFactoryHost;
import unnamed.ViewIds;

public class LoginActivity extends ViewFactoryHost {

    /**
     * Assigned only in onCreate when savedInstanceState is null.
     */
    @Nullable
    public LoginDialogFragment2 currentFragment;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.activity_login);

        if (savedInstanceState == null) {

            final Intent intent = getIntent();
            final String message = intent.getStringExtra("message");
            final String source = intent.getStringExtra("source");
            final String type = intent.getStringExtra("type");
            // Defaults to -1 so that a missing extra is left out of the fragment arguments below.
            final int accountType = getIntent().getIntExtra("account_type", -1);

            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Find the login type whose name matches the requested type; the first one is the fallback.
            final int[] loginTypes = TaskJsonCodec.firstOrdinals(11);
            // If no name equals the requested type, including a null type, loginType stays 1.
            int loginType = 1;
            for (int candidate : loginTypes) {
                if (LoginTypes.toName(candidate).equals(type)) {
                    loginType = candidate;
                    break;
                }
            }
            final LoginDialogFragment2 loginFragment;
            // The ordinal of loginType picks the fragment: 3 and 5 use AccountLoginDialog, 4 uses
            // TouristLoginDialog, and every other ordinal uses LoginDialogFragment2.
            switch (TaskJsonCodec.toOrdinal(loginType)) {
                case 0:
                case 1:
                case 2:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    loginFragment = new LoginDialogFragment2();
                    break;
                case 3:
                case 5:
                    loginFragment = new AccountLoginDialog();
                    break;
                case 4:
                    loginFragment = new TouristLoginDialog();
                    break;
                default:
                    loginFragment = new LoginDialogFragment2();
                    break;
            }
            final Bundle args = new Bundle();
            args.putString("message", message);
            args.putString("source", source);
            args.putString("type", type);
            // Only positive account types are passed on, so both the -1 default and 0 are omitted.
            if (accountType > 0) {
                args.putInt("account_type", accountType);
            }
            loginFragment.setArguments(args);
            currentFragment = loginFragment;
            transaction.add(ViewIds.login_fragment_container, loginFragment, null);
            // This transaction is not added to the back stack.
            transaction.commit();
        }
        final Window window = getWindow();
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) == 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        window.setStatusBarColor(getIntent().getIntExtra("status_bar_color", StatusBarColors.defaultColor));
    }

    @Override
    public final void finish() {
        // Each call to finish applies the fade enter and exit animations after the base finish.
        super.finish();
        ActivityTransitions.apply(this, AnimationIds.fragment_fade_enter, AnimationIds.fragment_fade_exit);
    }

    @Override
    public final void onBackPressed() {
        // While a login fragment is recorded, Back goes to its cancelLogin rather than to the
        // default handling.
        if (currentFragment != null) {
            currentFragment.cancelLogin();
        } else {
            super.onBackPressed();
        }
    }
}
