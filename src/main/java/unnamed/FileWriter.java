package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Writes a downloaded body into a file, appending to what is there when asked to (to resume a
 * partial download).
 */
public class FileWriter extends FileOutputStream {
    @NonNull
    public final File file;

    public FileWriter(@NonNull File file, boolean append) throws FileNotFoundException {
        super(file, append);
        this.file = file;
    }
}
