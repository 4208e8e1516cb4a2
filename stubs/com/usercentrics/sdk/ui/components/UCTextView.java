// Stand-in for the Usercentrics consent SDK (not served): the SDK's text view; i shows HTML text whose links go to the given handler.
package com.usercentrics.sdk.ui.components;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class UCTextView extends AppCompatTextView {
    public UCTextView(Context context) {
        this(context, null, 0);
    }

    public UCTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the HTML text; a click on a link hands its URL to onLinkClick. */
    public void i(String htmlText, Boolean underlineLinks, Function1<? super String, Unit> onLinkClick) {
        Spanned html = Html.fromHtml(htmlText == null ? "" : htmlText, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            String url = span.getURL();
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onLinkClick.invoke(url);
                }

                @Override
                public void updateDrawState(android.text.TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setUnderlineText(underlineLinks == null || underlineLinks);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
