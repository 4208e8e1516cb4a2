package unnamed;

import java.io.File;

/**
 * A background task whose kind selects what it does with a file path.
 * Kind 4: deletes the local picture of a comment draft that was dropped before it was uploaded.
 */
public final class PathRunnable implements Runnable {
    public final String path;
    public final int kind;

    public PathRunnable(String path, int kind) {
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            File file = new File(path);
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
