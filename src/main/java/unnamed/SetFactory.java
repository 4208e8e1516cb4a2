package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Sets of listeners and observers: they keep the order of adding, and may be changed while they are
 * walked, as a listener that removes itself from its callback does.
 */
public final class SetFactory {
	private SetFactory() {
	}

	@NonNull
	public static <T> Set<T> newSet() {
		return new CopyOnWriteArraySet<>();
	}

	@NonNull
	public static <T> Set<T> create() {
		return newSet();
	}
}
