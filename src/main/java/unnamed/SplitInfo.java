package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * An installed split: its id and the file that holds it (SplitFileInfo is the value class).
 */
public abstract class SplitInfo {
    @NonNull
    public abstract File getSplitFile();

    @NonNull
    public abstract String getSplitId();
}
