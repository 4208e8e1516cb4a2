package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The paths of the files being downloaded now, so that one file is never fetched twice at once. */
public final class ActiveDownloads {
    @NonNull
    public final Set<String> paths = Collections.synchronizedSet(new HashSet<>());
}
