package com.opera.android;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs tasks once the start of the app has reached the points they wait for. A task waits for a set
 * of points (Flags) and runs on the main thread as soon as every one of them has been signalled;
 * tasks whose points are already reached run right away.
 */
public final class EntityDeletionAdapter {

    /** A set of points of the app's start. */
    public static final class Flags {
        public static final Flags NONE = new Flags(0);

        final int bits;

        Flags(int bits) {
            this.bits = bits;
        }

        @NonNull
        public Flags combine(@NonNull Flags other) {
            return new Flags(bits | other.bits);
        }

        @NonNull
        public Flags with(@NonNull Flags other) {
            return combine(other);
        }
    }

    /** The main thread has started taking work. */
    public static final Flags DEFAULT_QUEUE = new Flags(1);
    /** The remote (bream) configuration has been loaded. */
    public static final Flags BREAM_LOADED = new Flags(1 << 1);
    /** Unpacking the bundled libraries failed. */
    public static final Flags DECOMPRESS_FAILED = new Flags(1 << 2);
    /** The consent form has been shown. */
    public static final Flags CONSENT_FORM_SHOWN = new Flags(1 << 3);
    /** It was found that no consent has to be collected. */
    public static final Flags CONSENT_NOT_REQUIRED = new Flags(1 << 4);
    /** Consent is settled, by the form, by not being needed or by the SDK's answer; signalled with any of them. */
    private static final Flags CONSENT_SETTLED = new Flags(1 << 5);
    /** The consent SDK has answered with the user's consent state. */
    public static final Flags CONSENT_UPDATED = new Flags(1 << 6);

    public static final Flags defaultFlags = DEFAULT_QUEUE;
    public static final Flags consentFlags = CONSENT_SETTLED;
    public static final Flags nonPersonalizedFlags = CONSENT_SETTLED;
    /**
     * Where the form may be needed, the start waits for the SDK's answer, which the onboarding consent step reads (the
     * form itself shows at that step, later).
     */
    public static final Flags consentFormFlags = CONSENT_UPDATED;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Object[]> pending = new ArrayList<>();
    private static int reached;

    static {
        MAIN.post(() -> signal(DEFAULT_QUEUE));
    }

    private EntityDeletionAdapter() {
    }

    public static synchronized boolean isReached(@NonNull Flags flags) {
        return (reached & flags.bits) == flags.bits;
    }

    /** Marks the points as reached and starts the tasks that no longer wait for anything. */
    public static void signal(@NonNull Flags flags) {
        int bits = flags.bits;
        if ((bits & (CONSENT_FORM_SHOWN.bits | CONSENT_NOT_REQUIRED.bits | CONSENT_UPDATED.bits)) != 0) {
            bits |= CONSENT_SETTLED.bits;
        }
        List<Runnable> due = new ArrayList<>();
        synchronized (EntityDeletionAdapter.class) {
            reached |= bits;
            for (Iterator<Object[]> it = pending.iterator(); it.hasNext(); ) {
                Object[] entry = it.next();
                if (isReached((Flags) entry[1])) {
                    due.add((Runnable) entry[0]);
                    it.remove();
                }
            }
        }
        for (Runnable task : due) {
            MAIN.post(task);
        }
    }

    /** Runs the task once all the points are reached. */
    public static void schedule(@NonNull Runnable task, @NonNull Flags flags) {
        synchronized (EntityDeletionAdapter.class) {
            if (!isReached(flags)) {
                pending.add(new Object[] {task, flags});
                return;
            }
        }
        MAIN.post(task);
    }

    /** Signals the point and runs the task, which belongs to that point. */
    public static void post(@NonNull Runnable task, @NonNull Flags flags) {
        signal(flags);
        schedule(task, flags);
    }

    /** Drops the task if it is still waiting, or still queued to run. */
    public static void cancel(@NonNull Runnable task) {
        synchronized (EntityDeletionAdapter.class) {
            for (Iterator<Object[]> it = pending.iterator(); it.hasNext(); ) {
                if (it.next()[0] == task) {
                    it.remove();
                }
            }
        }
        MAIN.removeCallbacks(task);
    }
}
