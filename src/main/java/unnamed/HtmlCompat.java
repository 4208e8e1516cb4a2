/*
 * Parses HTML into a Spanned. On API 24 and later it calls the flag-taking Html.fromHtml through
 * Api24Impl, and below that it calls the one-argument form, so the option argument has no effect
 * there.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;

@SuppressLint("InlinedApi")
public final class HtmlCompat {

	@NonNull
	public static Spanned fromHtml(@NonNull String html, int option) {
		// Html.fromHtml with option flags only exists from Build.VERSION_CODES.N, so older devices
		// get the default parsing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Api24Impl.fromHtml(html, option);
		}
		return Html.fromHtml(html);
	}

	// Holds the Html calls that need API 24.
	public static final class Api24Impl {
		public static Spanned fromHtml(String html, int option) {
			return Html.fromHtml(html, option);
		}

		public static Spanned fromHtml(String html, int option, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
			return Html.fromHtml(html, option, imageGetter, tagHandler);
		}

		public static String toHtml(Spanned text, int option) {
			return Html.toHtml(text, option);
		}
	}
}
