package unnamed;

import android.graphics.PointF;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Small numeric helpers: Compose's changed-flag update, equality, and linear scaling.
 */
public final class MathUtil {
	/** Scratch point reused by keyframe code on the UI thread. */
	public static final PointF tempPoint = new PointF();

	/** An instance is the event a default-browser popup posts when it is closed. */
	public MathUtil() {
	}

	/** Moves the "changed" bits of a recomposition into their "same" state (Compose runtime). */
	public static int updateChangedFlags(int flags) {
		return RecomposeScopeImplKt.updateChangedFlags(flags);
	}

	public static int updateFlags(int flags) {
		return updateChangedFlags(flags);
	}

	public static int normalizeFlags(int flags) {
		return updateChangedFlags(flags);
	}

	public static int withFlag(int flags) {
		return updateChangedFlags(flags);
	}

	public static int adjustFlags(int flags) {
		return updateChangedFlags(flags);
	}

	public static boolean equal(Object a, Object b) {
		return a == b || (a != null && a.equals(b));
	}

	/** Moves {@code from} toward {@code value} by {@code factor}, starting at {@code base}: base + factor * (value - from). */
	public static float scaleFrom(float value, float from, float factor, float base) {
		return base + factor * (value - from);
	}
}
