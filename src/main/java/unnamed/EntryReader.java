package unnamed;

import java.io.IOException;

/** Reads one entry of an archive (ArchiveParser.EntryVisitor). */
public interface EntryReader {

    ByteString readKey() throws IOException, FormatException;

    /** An entry that is not in the archive's format. */
    final class FormatException extends Exception {
    }
}
