package com.opera.android;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The stages of the app's start. Work that needs a stage waits until the start has reached it.
 */
public final class InitGate {
    /** A stage of the start, in order. */
    public enum Stage {
        EARLY_INIT,
        LATE_INIT
    }

    public static final Stage LATE_INIT = Stage.LATE_INIT;
    private static Stage reached;
    private static final List<Object[]> waiting = new ArrayList<>();

    private InitGate() {
    }

    public static synchronized boolean isReached(@NonNull Stage stage) {
        return reached != null && reached.compareTo(stage) >= 0;
    }

    /** Runs task when stage is reached, at once when it already is. */
    public static void runWhenReached(@NonNull Runnable task, @NonNull Stage stage) {
        synchronized (InitGate.class) {
            if (!isReached(stage)) {
                waiting.add(new Object[] { task, stage });
                return;
            }
        }
        task.run();
    }

    /** Marks stage as reached and runs the work that waited for it. */
    public static void reach(@NonNull Stage stage) {
        List<Runnable> ready = new ArrayList<>();
        synchronized (InitGate.class) {
            if (reached == null || reached.compareTo(stage) < 0) {
                reached = stage;
            }
            for (int i = waiting.size() - 1; i >= 0; i--) {
                Object[] item = waiting.get(i);
                if (isReached((Stage) item[1])) {
                    ready.add(0, (Runnable) item[0]);
                    waiting.remove(i);
                }
            }
        }
        for (Runnable task : ready) {
            task.run();
        }
    }
}
