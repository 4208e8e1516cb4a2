package com.opera.android;

import com.facebook.FacebookSdk;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import okhttp3.OkHttpClient;

import org.robolectric.RuntimeEnvironment;

import unnamed.UrlConnectionFactory;

/** Starts the Facebook SDK as the manifest merge of a real build would, with a placeholder app id (this build has none). */
public final class FacebookTestSetup {
    private FacebookTestSetup() {
    }

    public static void start() {
        FacebookSdk.setApplicationId("0");
        FacebookSdk.setClientToken("0");
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Gives the JVM Android's https HttpURLConnection, which is OkHttp's (the app's UrlConnectionFactory): it lets the
     * SDK's Graph requests stream their bodies on any method, where the JVM's refuses a GET that sets chunked streaming.
     * Once a JVM.
     */
    public static void androidHttps() {
        OkHttpClient client = new OkHttpClient();
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new UrlConnectionFactory(client).open(url, null);
            }
        });
    }
}
