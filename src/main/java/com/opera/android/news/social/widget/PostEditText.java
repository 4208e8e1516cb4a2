/*
 * Edit text for writing posts that keeps clickable and mention spans whole. Deleting one character
 * inside such a span deletes the rest of it, and typing inside a span removes its styling span
 * instead.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingEditText;

import unnamed.ClickableSpan2;
import unnamed.MentionSpan;

public class PostEditText extends StylingEditText {

    public PostEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onTextChanged(@NonNull CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (getText() == null) return;

        // A single-character deletion. Example: the text is "@bob" with a mention over 0..4 and
        // the last 'b' is deleted. The text is now "@bo" and the span covers 0..3, start is 3, 3
        // <= 3 and 3 > 0, and "@bo" does not end with "@bob", so 0..3 is deleted and the text
        // becomes empty.
        if (lengthBefore == 1 && lengthAfter == 0) {
            {
                ClickableSpan2[] spans = getText().getSpans(0, getText().length(), ClickableSpan2.class);
                for (ClickableSpan2 span : spans) {
                    if (start <= getText().getSpanEnd(span) && start > getText().getSpanStart(span)) {
                        // If the whole text still ends with the span's text, nothing is deleted.
                        // The break means at most one clickable span is handled per edit.
                        if (!text.toString().endsWith(span.text)) {
                            getText().delete(getText().getSpanStart(span), getText().getSpanEnd(span));
                            break;
                        }
                    }
                }
            }
            {
                MentionSpan[] spans = getText().getSpans(0, getText().length(), MentionSpan.class);
                for (MentionSpan span : spans) {
                    if (start <= getText().getSpanEnd(span) && start > getText().getSpanStart(span)
                            && !text.toString().endsWith(span.text)) {
                        getText().delete(getText().getSpanStart(span), getText().getSpanEnd(span));
                        break;
                    }
                }
            }
        } else if (lengthBefore == 0 && lengthAfter > 0) {
            {
                ClickableSpan2[] spans = getText().getSpans(0, getText().length(), ClickableSpan2.class);
                for (ClickableSpan2 span : spans) {
                    if (start < getText().getSpanEnd(span) && start > getText().getSpanStart(span)) {
                        getText().removeSpan(span);
                        break;
                    }
                }
            }
            {
                MentionSpan[] spans = getText().getSpans(0, getText().length(), MentionSpan.class);
                for (MentionSpan span : spans) {
                    if (start < getText().getSpanEnd(span) && start > getText().getSpanStart(span)) {
                        getText().removeSpan(span);
                        break;
                    }
                }
            }
            {
                // Plain appearance styling is also dropped when text is typed inside it, but it is
                // never deleted on backspace.
                TextAppearanceSpan[] spans = getText().getSpans(0, getText().length(), TextAppearanceSpan.class);
                for (TextAppearanceSpan span : spans) {
                    if (start < getText().getSpanEnd(span) && start > getText().getSpanStart(span)) {
                        getText().removeSpan(span);
                        break;
                    }
                }
            }
        }
    }
}
