/*
 * Runs typed or set text through EmojiCompat so emoji are replaced as input arrives. While
 * EmojiCompat is still loading, text passes through unchanged and an init callback is registered.
 * When that callback fires, it reprocesses the view's whole text, but only if this filter is still
 * installed on the view.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;
    /**
     * Created on first need and then reused, so repeated filter calls while loading register the
     * same callback object.
     */
    public EmojiRefreshCallback refreshCallback;

    public EmojiInputFilter(@NonNull TextView view) {
        this.textView = view;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        TextView view = this.textView;
        // In the layout editor, input passes through untouched.
        if (view.isInEditMode()) {
            return source;
        }
        int loadState = EmojiCompat.get().getLoadState();
        // Not loaded yet: process the whole text again once loading has finished
        if (loadState == 0 || loadState == 3) {
            EmojiCompat emojiCompat = EmojiCompat.get();
            if (this.refreshCallback == null) {
                this.refreshCallback = new EmojiRefreshCallback(view, this);
            }
            emojiCompat.registerInitCallback(this.refreshCallback);
            return source;
        } else if (loadState != 1) {
            return source;
        } else {
            // Processing is skipped when source is null. It is also skipped when dest is empty,
            // dstart and dend are both 0, and source is the view's current text object.
            if ((dend != 0 || dstart != 0 || dest.length() != 0 || source != view.getText()) && source != null) {
                // The return value replaces only source[start, end], so it must cover just that slice.
                if (!(start == 0 && end == source.length())) {
                    // Example: a source of "xyz" with start 1 and end 2 becomes "y" before
                    // processing.
                    source = source.subSequence(start, end);
                }
                return EmojiCompat.get().process(source, 0, source.length());
            }
            return source;
        }
    }

    /**
     * Holds the view and the filter through weak references, so a pending init callback does not
     * keep either one reachable.
     */
    public static final class EmojiRefreshCallback extends EmojiCompat.InitCallback {
        public final WeakReference<TextView> viewRef;
        public final WeakReference<EmojiInputFilter> filterRef;

        public EmojiRefreshCallback(TextView textView, EmojiInputFilter emojiInputFilter) {
            this.viewRef = new WeakReference<>(textView);
            this.filterRef = new WeakReference<>(emojiInputFilter);
        }

        /**
         * Does nothing if either reference is cleared, if the view has no filters, if this filter
         * is not among them or if the view is detached. setText runs only when process returned a
         * different object.
         */
        @Override
        public final void onInitialized() {
            InputFilter[] filters;
            TextView textView = this.viewRef.get();
            EmojiInputFilter emojiInputFilter = this.filterRef.get();
            if (!(emojiInputFilter == null || textView == null || (filters = textView.getFilters()) == null)) {
                for (int i = 0; i < filters.length; i++) {
                    if (filters[i] == emojiInputFilter) {
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            EmojiCompat emojiCompat = EmojiCompat.get();
                            CharSequence processed = emojiCompat.process(text, 0, text == null ? 0 : text.length());
                            if (text != processed) {
                                // The selection is read from the processed text before setText and
                                // put back afterwards. If only one end is valid, the cursor goes
                                // to that end; if neither is valid, no selection is set.
                                int selectionStart = Selection.getSelectionStart(processed);
                                int selectionEnd = Selection.getSelectionEnd(processed);
                                textView.setText(processed);
                                if (processed instanceof Spannable) {
                                    Spannable spannable = (Spannable) processed;
                                    if (selectionStart < 0 || selectionEnd < 0) {
                                        if (selectionStart >= 0) {
                                            Selection.setSelection(spannable, selectionStart);
                                        } else if (selectionEnd >= 0) {
                                            Selection.setSelection(spannable, selectionEnd);
                                        }
                                    } else {
                                        Selection.setSelection(spannable, selectionStart, selectionEnd);
                                    }
                                }
                            }
                        }
                        // Stops after the first matching filter, whether or not the text was
                        // reprocessed.
                        return;
                    }
                }
            }
        }
    }
}
