package com.opera.android.browser;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

/**
 * A plain web page over the app, started for a result (REQUEST_CODE) with the page's address as
 * the intent's data; its close button finishes it (DelegatingClickListener kind 7).
 */
public class WebviewActivity extends Activity {
    public static final int REQUEST_CODE = unnamed.RequestCodes2.nextRequestCode("WebviewActivity");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getDataString();
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
