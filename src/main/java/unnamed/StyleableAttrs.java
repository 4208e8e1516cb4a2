/*
 * Holds styleable attribute arrays for three custom views, along with the index of each attribute
 * within its array. Each index must match the position of its attribute in the array, and fields
 * without an initializer hold index 0.
 */
package unnamed;

public final class StyleableAttrs {
	public static int RoundedFrameLayout_roundingMode = 1;
	public static int RoundedFrameLayout_layoutCornerRadius;
	public static int StylingImageView_background_color = 1;
	public static int StylingImageView_delayed_src = 2;
	public static int StylingImageView_enabled = 3;
	public static int StylingImageView_image_color = 4;
	public static int StylingImageView_src = 5;
	public static int StylingImageView_airy;
	public static int StylingTextView_drawableBottom;
	public static int StylingTextView_drawableEnd = 1;
	public static int StylingTextView_drawableStart = 2;
	public static int StylingTextView_drawableTop = 3;
	public static int StylingTextView_image_color = 4;
	/**
	 * The indices above point into these arrays; for example, StylingImageView_src is 5, the last
	 * of six entries.
	 */
	public static int[] RoundedFrameLayout = {2130969905, 2130969941};
	public static int[] StylingImageView = {2130968617, 2130968643, 2130968809, 2130968842, 2130968944, 2130969140};
	public static int[] StylingTextView = {2130968827, 2130968828, 2130968831, 2130968833, 2130968944};
}
