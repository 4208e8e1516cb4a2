/*
 * Checked IOException subtype whose only constructor takes a message.
 */
package unnamed;

import java.io.IOException;

public final class ByteDataException extends IOException {
	public ByteDataException(String message) {
		super(message);
	}
}
