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

/**
 * A push that opens a web page ("opera://dashboard/web" pushes, action type 12, action
 * "OPEN_NEWS_WEB_PAGE"): the page at "news_web_page_url" in a new tab.
 */
public final class H5Notification extends NotificationAction {
    @NonNull
    public final String url;

    public H5Notification(@NonNull Bundle data) throws IllegalArgumentException {
        super(data);
        String value = data.getString("news_web_page_url");
        if (TextUtils.isEmpty(value) || !IntentUtils.isSafeScheme(value)) {
            throw new IllegalArgumentException("Web page url invalid or missing");
        }
        url = value;
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context) {
        return buildIntent(context, 10, "com.opera.android.action.OPEN_NEWS_WEB_PAGE");
    }

    @NonNull
    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putString("news_web_page_url", url);
        return bundle;
    }

    @Override
    public int getActionType() {
        return 12;
    }

    @Override
    public boolean execute() {
        BrowserNavigation.forUrl(url).setOrigin(Browser.UrlOrigin.NewsInternal).setNewTab(true).open();
        return true;
    }

    @Override
    public void writeTo(@NonNull DataOutputStream out) throws IOException {
        super.writeTo(out);
        out.writeInt(0);
        out.writeUTF(url);
    }

    /** Reads back what writeTo stores, in its order. */
    @NonNull
    public static Bundle readBundle(@NonNull DataInputStream in) throws IOException {
        Bundle bundle = NotificationAction.readBundle(in);
        if (in.readInt() != 0) {
            throw new IOException("Bad web page action version");
        }
        bundle.putString("news_web_page_url", in.readUTF());
        return bundle;
    }
}
