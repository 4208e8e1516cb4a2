/*
 * Declares two Glide GIF decode options keyed by string: the bitmap format, defaulting to
 * BitmapFormat.DEFAULT, and a disable-animation flag, defaulting to false.
 */
package unnamed;

public final class GifOptions {
    public static final DecodeOption<BitmapFormat> DECODE_FORMAT = DecodeOption.of(BitmapFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final DecodeOption<Boolean> DISABLE_ANIMATION = DecodeOption.of(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
