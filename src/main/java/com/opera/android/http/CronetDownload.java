/*
 * Runs the download flow inherited from ObspDownload2 but opens connections through a Cronet
 * engine, wrapping each in a WrappedUrlConnection. It reports no cookie handler and does nothing
 * on flush.
 */
package com.opera.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.URL;

import org.chromium.net.CronetEngine;

import unnamed.WrappedUrlConnection;

public final class CronetDownload extends ObspDownload2 {
    @NonNull
    public final CronetEngine cronetEngine;

    public CronetDownload(@NonNull HttpClient.Request config,
                          @Nullable String userAgent,
                          @NonNull RequestQueue.Callback callback,
                          @NonNull CronetEngine cronetEngine)
    {
        super(config, userAgent, callback);
        this.cronetEngine = cronetEngine;
    }

    @Override
    public final boolean hasCookieHandler()
    {
        // Reporting false tells the caller that this download does no cookie handling of its own.
        return false;
    }

    @Override
    public final void flush()
    {
        // No-op
    }

    @Override
    public final WrappedUrlConnection openConnection(@NonNull URL url)
            throws IOException
    {
        // Each call opens a fresh engine connection for the given URL, and the flag passed to the
        // wrapper is always false here.
        WrappedUrlConnection connection =
                new WrappedUrlConnection(cronetEngine.openConnection(url), false);
        return connection;
    }
}
