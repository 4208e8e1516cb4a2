/*
 * Handles package-added broadcasts and ignores updates of already installed apps. It refreshes the
 * ad config when stale, then, if the config's install toggle is on, strips the "package:" prefix
 * and hands the package name to a RunnableTask on the background executor.
 */
package com.opera.android.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.opera.android.App;

import unnamed.AdConfigLoader;
import unnamed.RunnableTask;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Runs before the action check, so App is initialized for every broadcast this receiver
        // gets.
        App.initialize(context);
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) return;

        // Package name should look like "package:com.example.android.apis"
        String packageName = intent.getDataString();
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        // We don't care about app updates.
        if (TextUtils.isEmpty(packageName) || replacing) return;

        // Refreshed before the toggle check, so a stale config is fetched even when the toggle
        // turns out to be off.
        App.adsFacade().configManager.controllerLoader.fetchIfStale();
        // The "adpkg" entry of the ad config holds the install toggle.
        AdConfigLoader.ToggleConfig config =
                App.adsFacade().getConfigLoader().getConfig().enabledToggle;
        if (config == null || !config.enabled) return;

        if (packageName.startsWith("package:")) {
            packageName = packageName.substring("package:".length());
        }
        // A data string of just "package:" leaves an empty name, which is dropped.
        if (TextUtils.isEmpty(packageName)) return;

        App.backgroundExecutor.execute(new RunnableTask(packageName, 7));
    }

}
