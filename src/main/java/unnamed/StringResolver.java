package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Turns texts that the server sends with simple HTML markup, such as &lt;strong&gt; and &lt;br&gt;,
 * into styled text for the screen.
 */
public final class StringResolver {
    private StringResolver() {
    }

    @NonNull
    public static CharSequence resolve(@NonNull Context context, @Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void setText(@NonNull TextView view, @Nullable String text) {
        view.setText(resolve(view.getContext(), text));
    }

    /** The text led by the drawable at its own size, with spacing pixels between the two. */
    @NonNull
    public static CharSequence prependDrawable(@Nullable String text, @NonNull android.graphics.drawable.Drawable drawable, int spacing) {
        android.graphics.drawable.InsetDrawable inset = new android.graphics.drawable.InsetDrawable(drawable, 0, 0, spacing, 0);
        inset.setBounds(0, 0, drawable.getIntrinsicWidth() + spacing, drawable.getIntrinsicHeight());
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder("\uFFFC");
        builder.setSpan(new android.text.style.ImageSpan(inset, android.text.style.DynamicDrawableSpan.ALIGN_BASELINE), 0, 1,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text != null ? builder.append(text) : builder;
    }
}
