package com.opera.android;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/**
 * A test's new start of the app drops the news state an earlier test's start built, once that start's background
 * requests (its HttpCache threads, such as the category manifest fetch) are done: one still running would build the
 * news state anew, off the main thread.
 */
public final class NewsRestart {
    private NewsRestart() {
    }

    public static void dropNewsFacade() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "HttpCache".equals(thread.getName()) && thread.isAlive()) {
                CountDownLatch done = new CountDownLatch(1);
                if (new Handler(((HandlerThread) thread).getLooper()).post(done::countDown)) {
                    // The main looper keeps running meanwhile, for a request that waits on it.
                    try {
                        for (int i = 0; i < 500 && !done.await(20, TimeUnit.MILLISECONDS); i++) {
                            ShadowLooper.idleMainLooper();
                        }
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        App.newsFacade = null;
    }
}
