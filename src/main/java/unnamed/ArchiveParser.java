package unnamed;

import java.io.IOException;

/** The archive reader whose entries a visitor is handed, one at a time (ArchiveEntryCollector). */
public final class ArchiveParser {

    /** Called for each entry of an archive. */
    public interface EntryVisitor {
        void onEntry(EntryReader reader) throws IOException, EntryReader.FormatException;
    }
}
