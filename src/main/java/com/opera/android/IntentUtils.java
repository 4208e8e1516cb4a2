/*
 * Static helpers for intents and URL schemes. The start intent carries an origin name and a lazily
 * supplied id. getOriginId turns that name back into an origin id and falls back to 1. The scheme
 * checks and launch handle arbitrary URLs.
 */
package com.opera.android;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startup.NewsStartActivity;

import java.util.Locale;
import java.util.Random;

import unnamed.AnimationTabFactory;
import unnamed.SetFactory;
import unnamed.TaskJsonCodec;

public final class IntentUtils {

	@NonNull
	public static final Lazy<String> uniqueId = new Lazy.LazyFromSupplier<>(new AnimationTabFactory(1));
	public static final Random random = new Random();

	@NonNull
    public static Intent createNewsStartIntent(@NonNull int originId, @NonNull Context context) {
        Intent intent = new Intent();

        intent.setClass(context, NewsStartActivity.class);
        // Zero means no origin, so the extra is left out, and getOriginId returns 1 for the
        // resulting intent.
        if (originId != 0)
            intent.putExtra("extra_intent_origin_id", SetFactory.nameOf(originId));
        intent.putExtra("iu_61fb0c10-f9ba-4ea7-847a-33ac69f91f52", uniqueId.get());
        return intent;
    }

	@NonNull
	public static int getOriginId(@Nullable Intent intent) {
		if (intent == null)
			return 1;

		String originIdString = intent.getStringExtra("extra_intent_origin_id");
		if (originIdString == null)
			return 1;

		// The name is matched against each id from firstOrdinals(12). A name with no match falls
		// back to 1, the same as a missing extra.
		final int[] arrayOfOriginIds = TaskJsonCodec.firstOrdinals(12);
		int i = 0, max = arrayOfOriginIds.length;
		while (i < max) {
			int originId = arrayOfOriginIds[i];
			if (SetFactory.nameOf(originId).equals(originIdString))
				return originId;
			++i;
		}

		return 1;
	}

	public static boolean isSafeScheme(@Nullable String url) {
		if (url != null) {
			String scheme;
			// The scheme is the text before the first colon, lower-cased and trimmed. A URL with
			// no colon has no scheme and is accepted.
			int idx1 = url.indexOf(":");
			if (idx1 >= 0) {
				scheme = url.substring(0, idx1).toLowerCase(Locale.US).trim();
				for (char c : scheme.toCharArray()) {
					if (!Character.isLetterOrDigit(c) && c != '-' && c != '+' && c != '.') {
						// Any character outside letters, digits, '-', '+' and '.' strips
						// everything outside a-z0-9.+-. For example, "java<tab>script:x" reduces
						// to "javascript" and is refused.
						scheme = scheme.replaceAll("[^a-z0-9.+-]", "");
						break;
					}
				}
			} else {
				scheme = null;
			}
			// Only the javascript and jar schemes return false. Null URLs and all other schemes
			// return true.
			if (scheme != null && scheme.toLowerCase(Locale.US).equals("javascript") || scheme != null && scheme.toLowerCase(Locale.US).equals("jar")) {
				return false;
			}
		}
		return true;
	}

	/** Whether an activity on the device takes the intent. */
	public static boolean canHandle(@NonNull Context context, @NonNull Intent intent) {
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	/** A URL that the browser does not load itself (not http, https, about, data, file or javascript). */
	public static boolean isExternalUrl(@Nullable String url) {
		if (url == null) return false;
		String scheme = android.net.Uri.parse(url).getScheme();
		if (scheme == null) return false;
		scheme = scheme.toLowerCase(Locale.US);
		return !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("about") && !scheme.equals("data")
				&& !scheme.equals("file") && !scheme.equals("javascript") && !scheme.equals("content");
	}

	/** Opens the URL (an intent: URL or any other) in the app that takes it; false when none does. */
	public static boolean launch(@NonNull Context context, @NonNull android.net.Uri url) {
		try {
			// An intent: URL is parsed into the intent it describes. Any other URL becomes a plain
			// ACTION_VIEW intent.
			Intent intent = "intent".equals(url.getScheme()) ? Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME)
					: new Intent(Intent.ACTION_VIEW, url);
			// Adding BROWSABLE and clearing the component and selector leave the target to
			// resolution among browsable activities instead of to whatever the URL names.
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			intent.setSelector(null);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Checking first means a URL that nothing handles returns false instead of throwing.
			if (!canHandle(context, intent)) return false;
			context.startActivity(intent);
			return true;
		} catch (java.net.URISyntaxException | android.content.ActivityNotFoundException | SecurityException e) {
			return false;
		}
	}

}
