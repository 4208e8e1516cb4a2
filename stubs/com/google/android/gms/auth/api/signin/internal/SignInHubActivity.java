package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stands in for Google Sign-In's hub activity (play-services-auth; in the manifest, as the library's manifest declares
 * it): on a phone Play services shows its account chooser there and signs the user in with Google, which can't be had
 * here. It signs in the device's Google account at once, as if the user picked it: a sign-in account with the device's
 * id for it, its address (the part before the @ as its name), the requested scopes and, when asked for, an id token (an unsigned JWT naming the user, for
 * the requested server client), handed back as the hub hands it to GoogleSignIn.getSignedInAccountFromIntent. With no
 * Google account on the device the sign-in is cancelled. The served library does the rest.
 */
public class SignInHubActivity extends FragmentActivity {
    private static final long TOKEN_SECONDS = 3600;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getBundleExtra("config");
        SignInConfiguration config = extras != null ? extras.getParcelable("config") : null;
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (config == null || accounts.length == 0) {
            setResult(RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
            finish();
            return;
        }
        try {
            setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", signIn(accounts[0], config.zba()))
                    .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        } catch (JSONException e) {
            setResult(RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED)));
        }
        finish();
    }

    /** The account signed in for those options; the user's id for an address stays from one sign-in to the next. */
    private GoogleSignInAccount signIn(Account account, GoogleSignInOptions options) throws JSONException {
        SharedPreferences prefs = getSharedPreferences("google_sign_in_stand_in", MODE_PRIVATE);
        String id = prefs.getString(account.name, null);
        if (id == null) {
            id = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            prefs.edit().putString(account.name, id).apply();
        }
        String name = account.name.contains("@") ? account.name.substring(0, account.name.indexOf('@')) : account.name;
        long now = System.currentTimeMillis() / 1000;
        JSONArray scopes = new JSONArray();
        for (Scope scope : options.getScopes()) {
            scopes.put(scope.getScopeUri());
        }
        JSONObject signedIn = new JSONObject().put("id", id).put("email", account.name).put("displayName", name)
                .put("expirationTime", String.valueOf(now + TOKEN_SECONDS)).put("obfuscatedIdentifier", id).put("grantedScopes", scopes);
        if (options.isIdTokenRequested()) {
            JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("aud", options.getServerClientId())
                    .put("sub", id).put("email", account.name).put("email_verified", true).put("name", name)
                    .put("iat", now).put("exp", now + TOKEN_SECONDS);
            signedIn.put("tokenId", part(new JSONObject().put("alg", "none").put("typ", "JWT")) + "." + part(claims) + ".");
        }
        return GoogleSignInAccount.zab(signedIn.toString());
    }

    private static String part(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
