package com.opera.android;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import unnamed.InjectedApplication;

/**
 * The application class; InjectedApplication builds its component and OperaApplication starts
 * the app. It hands WorkManager its configuration when first asked (the match alarms' work), in
 * place of the start-up initializer that the work library's manifest would add.
 */
public class NewsApplication extends InjectedApplication implements Configuration.Provider {
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
