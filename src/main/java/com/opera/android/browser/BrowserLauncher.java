package com.opera.android.browser;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.opera.android.browser.webview.WebViewTab;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Opens the system file picker for a page's file input. Inside the browser the browser fragment
 * runs it (BrowserFragment.chooseFiles); elsewhere the page's activity runs it through its
 * activity-result registry. The page always gets one answer: the picked file, or none.
 */
public final class BrowserLauncher {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private BrowserLauncher() {
    }

    public static void showFileChooser(@Nullable String[] mimeTypes, boolean multiple,
            @NonNull WebViewTab.FileChooserCallback callback, @Nullable Fragment host,
            @Nullable BrowserFragment.FileChooserHandler handler, @Nullable Activity activity) {
        if (host != null && handler != null) {
            BrowserFragment.chooseFiles(mimeTypes, multiple, callback, host, handler, activity);
            return;
        }
        if (!(activity instanceof ComponentActivity) || activity.isFinishing()) {
            callback.onResult(null, false);
            return;
        }
        String[] types = mimeTypes == null || mimeTypes.length == 0
                || (mimeTypes.length == 1 && mimeTypes[0].trim().isEmpty()) ? new String[] {"*/*"} : mimeTypes;
        ActivityResultRegistry registry = ((ComponentActivity) activity).getActivityResultRegistry();
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = registry.register("browser_file_chooser_" + nextKey.incrementAndGet(),
                new ActivityResultContracts.OpenDocument(), (Uri uri) -> {
                    launcher[0].unregister();
                    callback.onResult(uri != null ? uri.toString() : null, uri != null);
                });
        try {
            launcher[0].launch(types);
        } catch (RuntimeException e) {
            launcher[0].unregister();
            callback.onResult(null, false);
        }
    }
}
