/*
 * Builds a lookup index of emoji codepoint sequences from a binary metadata table. The constructor
 * reads the entry count from the vector behind field offset 6 and sizes emojiChars at two chars
 * per entry. For each entry it writes the id codepoint into that array and inserts the entry's
 * codepoint sequence into a trie of TrieNode objects keyed by codepoint. The last node of each
 * sequence keeps that entry's MatchState.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.SparseArray;

import androidx.annotation.NonNull;

public final class EmojiMetadataIndex {

    @NonNull
    public final char[] emojiChars;

    @NonNull
    public final MetadataTable metadata;

    @NonNull
    public final TrieNode rootNode;

    @NonNull
    public final Typeface typeface;

    public EmojiMetadataIndex(@NonNull Typeface typeface, @NonNull MetadataTable metadataTable) {
        this.typeface = typeface;
        this.metadata = metadataTable;
        this.rootNode = new TrieNode(1024);
        // Number of entries in the metadata vector, read through its offset.
        int vectorOffset = metadataTable.offset(6);
        // An offset of 0 means the field is absent, so the count is 0 and both emojiChars and the
        // trie stay empty. Otherwise the int at vectorPosition is a relative jump to the vector,
        // and the vector's first int is its length.
        int count;
        if (vectorOffset != 0) {
            int vectorPosition = vectorOffset + metadataTable.position;
            int vectorStart = metadataTable.buffer.getInt(vectorPosition) + vectorPosition;
            count = metadataTable.buffer.getInt(vectorStart);
        } else {
            count = 0;
        }
        // Two chars per entry can hold any codepoint as UTF-16. A supplementary codepoint fills
        // both slots, while a BMP codepoint fills only the first and leaves the second as '\0'.
        this.emojiChars = new char[count * 2];
        int entriesOffset = metadataTable.offset(6);
        int size;
        if (entriesOffset != 0) {
            int vectorPosition = entriesOffset + metadataTable.position;
            int vectorStart = metadataTable.buffer.getInt(vectorPosition) + vectorPosition;
            size = metadataTable.buffer.getInt(vectorStart);
        } else {
            size = 0;
        }
        for (int i = 0; i < size; i++) {
            MatchState matchState = new MatchState(this, i);
            MetadataEntry entry = matchState.entry();
            int idOffset = entry.offset(4);
            // Entry 3 writes at index 6. An entry without the id field writes codepoint 0.
            Character.toChars(idOffset != 0 ? entry.buffer.getInt(idOffset + entry.position) : 0, this.emojiChars, i * 2);
            androidx.core.util.Preconditions.checkArgument(matchState.codepointCount() > 0, "invalid metadata codepoint length");
            this.rootNode.insert(matchState, 0, matchState.codepointCount() - 1);
        }
    }

    public static final class TrieNode {

        public final SparseArray<TrieNode> children;

        public MatchState terminal;

        public TrieNode() {
            this(1);
        }

        public TrieNode(int capacity) {
            this.children = new SparseArray<>(capacity);
        }

        /**
         * Each call places codepoint i under this node and recurses until i reaches end. Example:
         * a three-codepoint sequence calls insert(m, 0, 2) and creates or reuses one node per
         * codepoint. If a later entry has the same sequence, it replaces the earlier one as
         * terminal.
         */
        public final void insert(@NonNull MatchState matchState, int i, int end) {
            TrieNode child;
            int codepoint = matchState.codepointAt(i);
            SparseArray<TrieNode> sparseArray = this.children;
            if (sparseArray == null) {
                child = null;
            } else {
                child = sparseArray.get(codepoint);
            }
            if (child == null) {
                child = new TrieNode();
                sparseArray.put(matchState.codepointAt(i), child);
            }
            if (end > i) {
                child.insert(matchState, i + 1, end);
            } else {
                child.terminal = matchState;
            }
        }
    }
}
