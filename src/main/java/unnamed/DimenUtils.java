package unnamed;

/** Screen size and dp conversion; the same as {@link DimenUtil}, under the name some callers use. */
public final class DimenUtils {
	private DimenUtils() {
	}

	public static float dp(float dp) {
		return DimenUtil.dp(dp);
	}

	public static float dpToPx(float dp) {
		return DimenUtil.dpToPx(dp);
	}

	public static float getDensity() {
		return DimenUtil.getDensity();
	}

	public static int getScreenWidth() {
		return DimenUtil.getScreenWidth();
	}

	public static int getScreenHeight() {
		return DimenUtil.getScreenHeight();
	}
}
