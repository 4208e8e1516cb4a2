package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Compare file names by {@link EventWriter#MAX_EVENT_FILES} characters
 * prefix in natural order.
 */
public final class FileNamePrefixComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        File a = (File) first;
        File b = (File) second;
        return a.getName().substring(0, EventWriter.MAX_EVENT_FILES)
                .compareTo(b.getName().substring(0, EventWriter.MAX_EVENT_FILES));
    }

}
