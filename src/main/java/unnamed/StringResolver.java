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
}
