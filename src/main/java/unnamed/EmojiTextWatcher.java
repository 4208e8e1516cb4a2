/*
 * Text watcher that runs EmojiCompat over the text typed into an EditText. If the emoji metadata
 * is loaded, onTextChanged processes only the inserted range. If loading is pending or not
 * started, it registers one ReloadCallback. Once EmojiCompat initializes, that callback
 * reprocesses the whole text through refreshEmojis and restores the selection. The callback holds
 * the EditText through a weak reference.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class EmojiTextWatcher implements TextWatcher {
    public ReloadCallback reloadCallback;
    public final EditText editText;
    public boolean enabled;

    public static final class ReloadCallback extends androidx.emoji2.text.EmojiCompat.InitCallback {
        public final WeakReference editTextRef;

        public ReloadCallback(EditText editText) {
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public final void onInitialized() {
            refreshEmojis((EditText)this.editTextRef.get(), 1);
        }
    }

    /**
     * Does nothing unless the state is 1 (EmojiCompat's succeeded state) and the view is attached.
     * The selection is read before processing and restored afterwards: both ends if both are set,
     * otherwise whichever end is non-negative.
     */
    public static void refreshEmojis(@Nullable EditText editText, int metadataLoadState) {
        if (metadataLoadState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editable = editText.getEditableText();
            int start =  Selection.getSelectionStart(editable);
            int end =  Selection.getSelectionEnd(editable);
            androidx.emoji2.text.EmojiCompat emojiCompat = androidx.emoji2.text.EmojiCompat.get();
            int endPs;
            if (editable == null) {
                endPs = 0;
            } else {
                emojiCompat.getClass();
                endPs = editable.length();
            }

            // Processes the whole text, from 0 to its length, with no limit on the number of
            // emojis.
            emojiCompat.process(editable, 0, endPs, Integer.MAX_VALUE, androidx.emoji2.text.EmojiCompat.REPLACE_STRATEGY_DEFAULT);

            if (start >= 0 && end >= 0) {
                Selection.setSelection(editable, start, end);
            } else if (start >= 0) {
                Selection.setSelection(editable, start);
            } else if (end >= 0) {
                Selection.setSelection(editable, end);
            }
        }
    }

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;

        enabled = true;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence text, int start, int before, int after) {
        final EditText editText = this.editText;

        if (!editText.isInEditMode() && this.enabled && androidx.emoji2.text.EmojiCompat.isConfigured()) {
            // Deletions are skipped. Only edits that insert at least as many characters as they
            // remove go on. Example: replacing 2 characters with 5 processes the 5 new ones.
            if (before <= after) {
                if (text instanceof Spannable) {
                    int emojiCompatState = androidx.emoji2.text.EmojiCompat.get().getLoadState();

                    // State 0 (loading) and state 3 (default, not started) fall through to
                    // register the callback. State 1 processes the text now. State 2 (failed) and
                    // any other state return.
                    if (emojiCompatState != 0) {
                        if (emojiCompatState == 1) {
                            androidx.emoji2.text.EmojiCompat emojiCompat = androidx.emoji2.text.EmojiCompat.get();
                            Spannable spannable = (Spannable) text;

                            // Only the inserted text is processed. Example: start 4 with 3 new
                            // characters covers 4 to 7.
                            int end = start + after;
                            emojiCompat.process(spannable, start, end, Integer.MAX_VALUE, androidx.emoji2.text.EmojiCompat.REPLACE_STRATEGY_DEFAULT);
                            return;
                        }
                        if (emojiCompatState != 3) {
                            return;
                        }
                    }
                    androidx.emoji2.text.EmojiCompat emojiCompat = androidx.emoji2.text.EmojiCompat.get();
                    // The callback is created once and reused, so repeated edits register the same
                    // object again.
                    if (this.reloadCallback == null) {
                        this.reloadCallback = new ReloadCallback(editText);
                    }

                    emojiCompat.registerInitCallback(this.reloadCallback);
                }
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
