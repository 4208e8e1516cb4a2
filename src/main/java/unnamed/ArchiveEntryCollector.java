/*
 * Collects the key of each archive entry it visits into a set that the caller supplies and keeps
 * reading; a key seen twice is stored once.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashSet;

public final class ArchiveEntryCollector implements ArchiveParser.EntryVisitor {
   public final HashSet collected;

   public ArchiveEntryCollector(HashSet collected) {
      super();
      this.collected = collected;
   }

   @Override
   public final void onEntry(@NonNull EntryReader reader) throws IOException, EntryReader.FormatException {
      ByteString file = reader.readKey();
      this.collected.add(file);
   }
}
