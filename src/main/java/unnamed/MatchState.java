package unnamed;

import androidx.annotation.NonNull;

/**
 * One emoji of an EmojiMetadataIndex, as the emoji processor and the spans that draw it see it:
 * the index it belongs to, its place in the metadata list and the cached result of the glyph check.
 */
public final class MatchState {
    @NonNull
    public final EmojiMetadataIndex fontData;
    /** The place of the emoji in the metadata list, and of its two chars (halved) in emojiChars. */
    public final int matchStart;
    /**
     * Bits 0 and 1 cache the glyph check (0 not checked, 1 no glyph, 2 has a glyph); bit 2 marks
     * an emoji excluded from replacement.
     */
    public volatile int flags;

    public MatchState(@NonNull EmojiMetadataIndex fontData, int matchStart) {
        this.fontData = fontData;
        this.matchStart = matchStart;
    }

    /** The metadata of this emoji, read from the list's entries. */
    @NonNull
    public MetadataEntry entry() {
        MetadataTable list = fontData.metadata;
        int element = list.vectorElements(list.offset(6)) + matchStart * 4;
        return new MetadataEntry(list.buffer, element + list.buffer.getInt(element));
    }

    public int codepointCount() {
        return entry().codepointCount();
    }

    public int codepointAt(int index) {
        return entry().codepointAt(index);
    }
}
