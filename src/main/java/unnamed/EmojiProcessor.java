/*
 * Finds emoji sequences in text by walking a trie of code points and reports each match to a
 * callback, which either marks metadata or attaches spans. process drives the walk.
 * checkEmojiMatch asks the paint whether it can already draw a match and stores the answer in the
 * metadata flags, so later calls reuse it. The constructor runs process in exact mode over a given
 * set of sequences to flag them, and span building then skips the flagged ones. handleKeyDelete
 * works on its own and removes a whole marked span when a delete key touches it.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public final class EmojiProcessor {

    @NonNull
    public final androidx.emoji2.text.EmojiCompat.SpanFactory emojiCompat;
    @NonNull
    public final EmojiMetadataIndex rootNode;

    /**
     * Supplies the paint used to test whether a matched sequence already has a glyph.
     */
    @NonNull
    public final TextMeasurer spanFactory;

    /**
     * getResult gives the value that process returns; processSegment is called for each accepted
     * match, and returning false stops the walk.
     */
    public interface ResultCallback<T> {
        T getResult();

        boolean processSegment(@NonNull CharSequence sequence, int start, int end, MatchState sequenceNode);
    }

    /**
     * Flags the metadata of a match only when the matched text equals one given string.
     */
    public static final class ExactMatchCallback implements ResultCallback {
        public final String expected;

        public ExactMatchCallback(String emoji) {
            expected = emoji;
        }

        @Override
        public final Object getResult() {
            return this;
        }

        @Override
        public final boolean processSegment(@NonNull CharSequence sequence, int start, int end, MatchState sequenceNode) {
            if (!TextUtils.equals(sequence.subSequence(start, end), expected)) {
                return true;
            }
            // Flag values 1 and 2 hold the cached glyph check and are kept; value 4 marks the
            // entry as excluded, and EmojiSpanCallback reads that to skip it.
            sequenceNode.flags = (sequenceNode.flags & 3) | 4;
            return false;
        }
    }

    /**
     * Collects matches as spans on a single spannable. The spannable is created on the first
     * accepted match, so text with no accepted match gives a null result.
     */
    public static final class EmojiSpanCallback implements ResultCallback {

        @Nullable
        public EmojiSpannable spannable;
        public final androidx.emoji2.text.EmojiCompat.SpanFactory emojiCompat;

        public EmojiSpanCallback(@Nullable EmojiSpannable emojiSpannable, androidx.emoji2.text.EmojiCompat.SpanFactory spanFactory) {
            spannable = emojiSpannable;
            emojiCompat = spanFactory;
        }

        @Override
        public final Object getResult() {
            return spannable;
        }

        @Override
        public final boolean processSegment(@NonNull CharSequence sequence, int start, int end, MatchState emojiMetadata) {
            // An entry flagged with 4 gets no span, but the walk still goes on.
            if ((emojiMetadata.flags & 4) > 0) {
                return true;
            }
            if (spannable == null) {
                // Spannable input is passed in directly; any other text is copied into a
                // SpannableString first.
                spannable = new EmojiSpannable(sequence instanceof Spannable ? (Spannable) sequence : new SpannableString(sequence));
            }
            // Text typed at either edge stays outside
            // the span.
            spannable.setSpan(new EmojiBackgroundSpan(emojiMetadata), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return true;
        }
    }

    /**
     * Each int array in the set becomes a string that is processed in exact mode with a limit of
     * one match, so its terminal entry gets the exclusion flag before any span is built. An empty
     * set returns early with nothing flagged.
     */
    public EmojiProcessor(@NonNull EmojiMetadataIndex emojiMetadataIndex, @NonNull androidx.emoji2.text.EmojiCompat.SpanFactory spanFactory, @NonNull TextMeasurer textMeasurer, @NonNull Set<int[]> set) {
        emojiCompat = spanFactory;
        rootNode = emojiMetadataIndex;
        this.spanFactory = textMeasurer;
        if (set.isEmpty()) {
            return;
        }
        for (int[] codePoints : set) {
            String emoji = new String(codePoints, 0, codePoints.length);
            process(emoji, 0, emoji.length(), 1, true, new ExactMatchCallback(emoji));
        }
    }

    /**
     * Returns true only when it deletes a span. There must be no modifier keys and a collapsed
     * cursor, and a marker span must hold the cursor inside it, at its start for forward delete,
     * or at its end for backspace. With a span over 4..6, backspace at 6 or either key at 5
     * deletes 4..6, while forward delete at 6 or backspace at 4 does nothing. Only the first span
     * that qualifies is deleted.
     */
    public static boolean handleKeyDelete(@NonNull Editable editable, @NonNull KeyEvent keyEvent, boolean forwardDelete) {
        EmojiSpanMarker[] emojiSpanMarkerArr;
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd || (emojiSpanMarkerArr = editable.getSpans(selectionStart, selectionEnd, EmojiSpanMarker.class)) == null || emojiSpanMarkerArr.length <= 0) {
            return false;
        }
        for (EmojiSpanMarker emojiSpanMarker : emojiSpanMarkerArr) {
            int spanStart = editable.getSpanStart(emojiSpanMarker);
            int spanEnd = editable.getSpanEnd(emojiSpanMarker);
            if ((forwardDelete && spanStart == selectionStart) || ((!forwardDelete && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd))) {
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }

    /**
     * Caches in the flags whether the paint has a glyph for the text from start to end: 2 means it
     * has one, 1 means it has none, and the 4 flag is kept. The paint is measured only while
     * neither 1 nor 2 is set, so each entry is checked once. Returns true when the glyph exists.
     */
    public final boolean checkEmojiMatch(CharSequence sequence, int start, int end, MatchState sequenceNode) {
        if ((sequenceNode.flags & 3) == 0) {
            TextMeasurer measurer = spanFactory;
            MetadataEntry table = sequenceNode.entry();
            int offset = table.offset(8);
            if (offset != 0) {
                // the value read here is not used
                table.buffer.getShort(offset + table.position);
            }
            // Uses one builder per thread, cleared before each use, to gather the chars of the
            // match.
            ThreadLocal<StringBuilder> builders = TextMeasurer.stringBuilderCache;
            if (builders.get() == null) {
                builders.set(new StringBuilder());
            }
            StringBuilder builder = builders.get();
            builder.setLength(0);
            for (; start < end; start++) {
                builder.append(sequence.charAt(start));
            }
            TextPaint paint = measurer.textPaint;
            String text = builder.toString();
            boolean hasGlyph = androidx.core.graphics.PaintCompat.hasGlyph(paint, text);
            int preserved = sequenceNode.flags & 4;
            sequenceNode.flags = hasGlyph ? preserved | 2 : preserved | 1;
        }
        return (sequenceNode.flags & 3) == 2;
    }

    /**
     * Walks code points from start to end through the trie and reports at most limit matches. Each
     * step picks an action: 1 skips the first code point of the pending text and restarts at the
     * root, 2 adds one code point to the current match, and 3 closes a match that runs from start
     * to tempStart. Outside exact mode, a match the paint can already draw is passed over; it gets
     * no callback and does not count toward limit.
     */
    public final <T> T process(@NonNull CharSequence text, int start, int end, int limit, boolean exactMatch, ResultCallback<T> callback) {
        ProcessState state = new ProcessState(rootNode.rootNode);
        int tempStart = start;
        int codePoint = Character.codePointAt(text, start);
        boolean continueParsing = true;
        int matchCount = 0;
        while (tempStart < end && matchCount < limit && continueParsing) {
            SparseArray<EmojiMetadataIndex.TrieNode> sparseArray = state.currentNode.children;
            EmojiMetadataIndex.TrieNode childNode = sparseArray == null ? null : sparseArray.get(codePoint);
            int processingAction;
            // While idle, a code point that has a child starts a match; any other code point is
            // skipped.
            if (state.state != 2) {
                if (childNode == null) {
                    state.reset();
                    processingAction = 1;
                } else {
                    state.state = 2;
                    state.currentNode = childNode;
                    state.matchCount = 1;
                    processingAction = 2;
                }
            } else if (childNode != null) {
                state.currentNode = childNode;
                state.matchCount++;
                processingAction = 2;
            } else if (codePoint == 65038) {
                state.reset();
                processingAction = 1;
            } else if (codePoint == 65039) {
                processingAction = 2;
            } else {
                // Any other code point with no child closes the match if the current node is
                // terminal. A match of one code point is kept only when emoji presentation holds.
                // The closing code point is not consumed, so it is read again from the root.
                EmojiMetadataIndex.TrieNode parentNode = state.currentNode;
                if (parentNode.terminal != null) {
                    if (state.matchCount == 1) {
                        if (!state.isEmojiPresentation()) {
                            state.reset();
                            processingAction = 1;
                        } else {
                            state.matchedNode = parentNode;
                            state.reset();
                            processingAction = 3;
                        }
                    } else {
                        state.matchedNode = parentNode;
                        state.reset();
                        processingAction = 3;
                    }
                } else {
                    state.reset();
                    processingAction = 1;
                }
            }
            // Set after each step, so when a match is judged this field holds the code point
            // consumed last, such as a trailing 65039.
            state.lastCodePoint = codePoint;
            if (processingAction == 1) {
                // Moves start past one whole code point, so a surrogate pair is skipped as a unit.
                start += Character.charCount(Character.codePointAt(text, start));
                tempStart = start;
                if (tempStart < end) {
                    codePoint = Character.codePointAt(text, tempStart);
                }
            } else if (processingAction != 2) {
                if (processingAction != 3) {
                    continue;
                } else if (!exactMatch && checkEmojiMatch(text, start, tempStart, state.matchedNode.terminal)) {
                    start = tempStart;
                } else {
                    // A false return from the callback ends the loop after this match.
                    continueParsing = callback.processSegment(text, start, tempStart, state.matchedNode.terminal);
                    matchCount++;
                    start = tempStart;
                }
            } else {
                tempStart += Character.charCount(codePoint);
                if (tempStart < end) {
                    codePoint = Character.codePointAt(text, tempStart);
                }
            }
        }
        // Reports a match still open when the input ends, under the same rules as inside the loop:
        // a terminal node, more than one code point or emoji presentation, room left under limit,
        // no stop request, and, outside exact mode, no existing glyph.
        if (state.state == 2 && state.currentNode.terminal != null && (state.matchCount > 1 || state.isEmojiPresentation()) && matchCount < limit && continueParsing && (exactMatch || !checkEmojiMatch(text, start, tempStart, state.currentNode.terminal))) {
            callback.processSegment(text, start, tempStart, state.currentNode.terminal);
        }
        return callback.getResult();
    }

    /**
     * Holds the walk state for process: state 1 means idle at the root and 2 means inside a match.
     * matchCount counts the code points taken into the current match. matchedNode keeps the last
     * closed match even after reset.
     */
    public static final class ProcessState {
        public EmojiMetadataIndex.TrieNode matchedNode;
        public final EmojiMetadataIndex.TrieNode baseNode;
        public EmojiMetadataIndex.TrieNode currentNode;
        public int lastCodePoint;
        public int matchCount;
        public int state = 1;

        public ProcessState(EmojiMetadataIndex.TrieNode trieNode) {
            currentNode = trieNode;
            baseNode = trieNode;
        }

        public final void reset() {
            state = 1;
            currentNode = baseNode;
            matchCount = 0;
        }

        public final boolean isEmojiPresentation() {
            MetadataEntry table = currentNode.terminal.entry();
            int offset = table.offset(6);
            // True when the terminal's metadata holds a nonzero byte in field 6, or when the last
            // code point handled was 65039.
            return offset != 0 && table.buffer.get(offset + table.position) != 0 || lastCodePoint == 65039;
        }
    }
}
