/*
 * Handles the result of a native request for pushed content. On success it may push the stored
 * next-update time one day ahead, and in every case it passes the success flag to the listener
 * when one is given.
 */
package com.opera.android;

import com.opera.android.settings.SettingsManager;

import java.util.concurrent.TimeUnit;

import unnamed.AppSettings;

public class PushedContentHandler {
    /**
     * One day is 86,400,000 ms, which fits in an int; the update interval is the same one day.
     */
    public static final int dayMillis = (int) TimeUnit.DAYS.toMillis(1L);
    public static final int updateIntervalMillis = dayMillis;

    static {
        TimeUnit.SECONDS.toMillis(10L);
    }

    public interface PushedContentListener {
        void onResult(boolean success);
    }

    public static final class EmptyHolder {
    }

    /**
     * Sends the request natively; the result comes back through requestResult.
     */
    private static native void nativeSendRequest(PushedContentListener pushedContentListener);

    @UsedByNative
    private static void requestResult(PushedContentListener pushedContentListener, boolean success, String response) {
        if (success) {
            SettingsManager settings = AppSettings.getSettings();
            long currentTimeMillis = System.currentTimeMillis();
            long intervalMillis = updateIntervalMillis;
            long updateTimeMillis = settings.getLong("push_content_update_time");
            // Start of the next day, capped by the stored update time.
            long dayOfMillis = dayMillis * ((currentTimeMillis / ((long) dayMillis)) + 1);
            if (dayOfMillis >= updateTimeMillis) {
                dayOfMillis = updateTimeMillis;
            }
            if (dayOfMillis - currentTimeMillis < intervalMillis) {
                settings.putLong("push_content_update_time", currentTimeMillis + intervalMillis);
            }
        }
        if (pushedContentListener != null) {
            pushedContentListener.onResult(success);
        }
    }
}
