package unnamed;

import java.io.File;

/**
 * Runs one of two actions chosen by type; first and second are cast according to type.
 */
public final class ActionRunnable7 implements Runnable {
    public final int type;

    public final Object first;
    public final Object second;

    public ActionRunnable7(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                File newGif = (File) first;
                File gifInTempDir = (File) second;
                // Both deletes run and their results are ignored, so a missing file is not an
                // error.
                newGif.delete();
                gifInTempDir.delete();
                break;
            }
            case 1: ((Callback4) first).onResult((AdEvent2) second); break;
        }
    }
}
