package com.facebook;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the Facebook SDK's FacebookActivity at the log-in step: on a phone the user logs in to Facebook there
 * (through the Facebook app, a browser tab or Facebook's web page), which can't be had here. It answers the log-in
 * request that LoginManager hands it at once, as a log-in that Facebook granted: a new access token for the request's
 * app and permissions, of this device's local Facebook user, goes back to LoginManager's callback. The served SDK does
 * everything after that. A request that is not a log-in is cancelled. Its tokens begin with the user's id and a colon,
 * by which the Graph API's stand-in (stubs/standin) knows whose they are.
 */
public class FacebookActivity extends FragmentActivity {
    public static final String PASS_THROUGH_CANCEL_ACTION = "PassThrough";
    private static final long TOKEN_DAYS = 60;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getBundleExtra(LoginFragment.REQUEST_KEY);
        LoginClient.Request request = extras != null ? extras.getParcelable(LoginFragment.EXTRA_REQUEST) : null;
        if (request == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The device's Facebook user keeps its id from one log-in to the next.
        SharedPreferences prefs = getSharedPreferences("facebook_login_stand_in", MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            prefs.edit().putString("user_id", userId).apply();
        }
        Date now = new Date();
        AccessToken token = new AccessToken(userId + ":" + UUID.randomUUID(), request.getApplicationId(), userId,
                request.getPermissions(), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(now.getTime() + TimeUnit.DAYS.toMillis(TOKEN_DAYS)), now, null);
        setResult(RESULT_OK, new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));
        finish();
    }

    /** The SDK's dialog presenter asks for the shown fragment; this stand-in shows none. */
    @Nullable
    public final Fragment getCurrentFragment() {
        return null;
    }
}
