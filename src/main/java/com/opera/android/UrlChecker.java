package com.opera.android;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

/** Checks addresses taken from links before the app opens them. */
public final class UrlChecker {
    private UrlChecker() {
    }

    /** An http or https address with a host. */
    public static boolean isValid(@Nullable String url) {
        return url != null && URLUtil.isNetworkUrl(url) && !TextUtils.isEmpty(Uri.parse(url).getHost());
    }
}
