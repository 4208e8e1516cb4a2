/*
 * Wraps one non-null object as a key. Equality and hash code delegate to that object, and its
 * digest bytes are its toString text encoded in CHARSET.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class ObjectKey implements DigestKey {

	public final Object object;

	public ObjectKey(@NonNull Object object) {
		GeneralUtils.checkNotNullWithMessage(object, "Argument must not be null");
		this.object = object;
	}

	@Override
	public final int hashCode() {
		return object.hashCode();
	}

	@Override
	public final String toString() {
		return "ObjectKey{object=" + object + "}";
	}

	@Override
	public final void updateDigest(@NonNull MessageDigest messageDigest) {
		// Two equal objects whose toString output differs give equal keys but different digests.
		messageDigest.update(object.toString().getBytes(CHARSET));
	}

	@Override
	public final boolean equals(Object other) {
		if (other instanceof ObjectKey) {
			return object.equals(((ObjectKey) other).object);
		}
		return false;
	}
}
