/*
 * Wraps a File as a sized resource. get returns the file itself, the size always counts as 1, and
 * recycle has nothing to free.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public final class FileDataFetcher implements SizedResource {

    public final File file;

    public FileDataFetcher(File file) {
        // Null is rejected here, so getResourceClass can call file.getClass() without a check.
        GeneralUtils.checkNotNullWithMessage(file, "Argument must not be null");
        this.file = file;
    }

    @NonNull
    @Override
    public Class<File> getResourceClass() {
        return (Class<File>) file.getClass();
    }

    @NonNull
    @Override
    public Object get() {
        return file;
    }

    @Override
    public void recycle() {

    }

    @Override
    public int getSize() {
        return 1;
    }
}
