package com.opera.android.browser.webview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Runs JavaScript in a page and tells which page it is (its URL and context). */
public interface ScriptExecutor {
    void execute(@NonNull String script);

    @Nullable
    String getUrl();

    @NonNull
    Context getContext();
}
