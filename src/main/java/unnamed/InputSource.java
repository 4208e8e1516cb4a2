/*
 * Immutable wrapper for an input type code, equal and hashed by that int alone; toString gives
 * Touch for 1, Keyboard for 2 and Error for any other value.
 */
package unnamed;

import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.NotNull;

@Immutable
public final class InputSource {
	public final int type;

	public InputSource(final int type) {
		this.type = type;
	}

	@Override
	public final boolean equals(Object obj) {
		boolean isEqual = obj instanceof InputSource
				&& type == ((InputSource)obj).type;
		return isEqual;
	}

	@Override
	public final int hashCode() {
		return type;
	}

	@NotNull
	@Override
	public final String toString() {
		int value = type;
		String name;
		if (value == 1) {
			name = "Touch";
		} else if (value == 2) {
			name = "Keyboard";
		} else {
			name = "Error";
		}
		return name;
	}
}
