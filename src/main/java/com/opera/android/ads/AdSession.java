package com.opera.android.ads;

/** The session of a shown ad, which the ad activity manager is told when the ad's activity starts (TypedRunnable kind 8). */
public interface AdSession {
}
