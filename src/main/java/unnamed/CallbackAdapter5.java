/*
 * Serves three unrelated callbacks from one class, and each casts the shared delegate to the type
 * it needs. A file-write hook adds the file to a tracker's set, an XML hook reads a default error
 * code and nested error elements for a split-install config, and a Task continuation rebuilds a
 * URI with a token fragment. The delegate must match the callback that will be invoked, or the
 * cast throws ClassCastException; the no-argument constructor leaves it null.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.RecaptchaActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParser;

public final class CallbackAdapter5 implements FileWriterAction, Continuation, XmlParseAction {

	public Object delegate;

	public CallbackAdapter5(Object delegate) {
		this.delegate = delegate;
	}

	public CallbackAdapter5() {}

	// FileWriterAction
	@Override
	public void write(FileRecord repo, File source, boolean appending) throws IOException {
		FileTracker c = (FileTracker) this.delegate;
		((HashSet) c.files).add(source);
		// Only a non-appending write resets the complete flag to false; an append records the file
		// but keeps the flag.
		if (!appending) {
			((AtomicBoolean) c.complete).set(false);
		}
	}


	// XmlParseAction
	@Override
	public void processSplitInstallErrors() {
		try {
			SplitInstallConfigParser v = (SplitInstallConfigParser) this.delegate;

			for (int idx = 0; idx < v.parser.getAttributeCount(); idx++) {
				if ("defaultErrorCode".equals(v.parser.getAttributeName(idx))) {
					// The attribute value is looked up by name, and an unknown name such as FOO
					// throws "FOO is unknown error."
					Integer in = (Integer) SplitInstallErrorCodes.BY_NAME.get(v.parser.getAttributeValue(idx));
					if (in != null) {
						v.config.defaultErrorCode = in;
					} else {
						String errimp = String.valueOf(v.parser.getAttributeValue(idx));

						throw new IllegalArgumentException(errimp.concat(" is unknown error."));
					}
				}
			}

			v.readElements("split-install-error", new ConverterWrapper(v, 4));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public Object then(Task task) {
		RecaptchaLogger logger = RecaptchaActivity.c;
		Uri.Builder uri = ((Uri) this.delegate).buildUpon();
		if (task.isSuccessful()) {
			TokenResult result = (TokenResult) task.getResult();
			if (result.getError() != null) {
				String.valueOf(result.getError());
			}
			// On success the token becomes the fragment, so token abc gives #fac=abc; on failure
			// the error is logged and the URI keeps its old fragment.
			uri.fragment("fac=" + result.getToken());
		} else {
			Log.e("RecaptchaActivity", "Unexpected error getting App Check token: " + task.getException().getMessage());
		}
		return uri.build();
	}

	// Rethrows checked parser exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
