package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.IntentUtils;
import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserNavigation;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A push click that opens a url in a new browser tab (action "OPEN_URL"). */
public final class OpenUrlAction extends NotificationAction {
    public static final String EXTRA_URL = "com.opera.android.extra.URL";

    @NonNull
    public final String url;

    /** The action of a push whose link is a plain url (BetTipsPresenterFactory.createAction). */
    public OpenUrlAction(@NonNull String url) throws IllegalArgumentException {
        if (TextUtils.isEmpty(url) || !IntentUtils.isSafeScheme(url)) {
            throw new IllegalArgumentException("Url invalid or missing");
        }
        this.url = url;
    }

    public OpenUrlAction(@NonNull Bundle data) throws IllegalArgumentException {
        super(data);
        String value = data.getString(EXTRA_URL);
        if (TextUtils.isEmpty(value) || !IntentUtils.isSafeScheme(value)) {
            throw new IllegalArgumentException("Url invalid or missing");
        }
        url = value;
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context) {
        return buildIntent(context, 10, "com.opera.android.action.OPEN_URL");
    }

    @NonNull
    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putString(EXTRA_URL, url);
        return bundle;
    }

    @Override
    public int getActionType() {
        return 2;
    }

    @Override
    public boolean execute() {
        BrowserNavigation.forUrl(url).setOrigin(Browser.UrlOrigin.External).setNewTab(true).open();
        return true;
    }

    @Override
    public void writeTo(@NonNull DataOutputStream out) throws IOException {
        super.writeTo(out);
        out.writeInt(0);
        out.writeUTF(url);
    }

    @NonNull
    public static Bundle readBundle(@NonNull DataInputStream in) throws IOException {
        Bundle bundle = NotificationAction.readBundle(in);
        if (in.readInt() != 0) {
            throw new IOException("Bad open url action version");
        }
        bundle.putString(EXTRA_URL, in.readUTF());
        return bundle;
    }
}
