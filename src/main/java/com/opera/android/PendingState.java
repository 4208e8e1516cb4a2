package com.opera.android;

/** A pending flag, written from its first-commit caller (TaskRunnable11 kind 8, which clears it once the posted step runs). */
public abstract class PendingState {
    public boolean pending;
}
