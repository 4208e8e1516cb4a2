/*
 * Glide bitmap transformation that scales an image to fill the requested size and trims the
 * overflow equally on both sides. transform computes one uniform scale and a centering offset,
 * then draws into a pooled bitmap. When the size already matches, it returns the input untouched.
 * The cache key, equals and hashCode treat every instance as the same transformation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class CenterCropTransformation extends BitmapTransformation
{
	public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(Key.CHARSET);

	@Override
	public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		// Feeding the fixed id bytes into the digest lets Glide's disk cache reuse results across
		// instances.
		messageDigest.update(ID_BYTES);
	}

	@Override
	public final Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int width, int height) {
		Bitmap source = bitmap;
		Paint paint = BitmapDrawUtils.PAINT;
		if (source.getWidth() != width || source.getHeight() != height) {
			Matrix matrix = new Matrix();
			float dy = 0.0f;
			float dx = 0.0f;
			float scale;
			// Compares aspect ratios by cross-multiplication. For a 200x100 source into 100x100,
			// 20000 > 10000, so scale is 1.0 and dx is (100 - 200) * 0.5 = -50, cropping 50 pixels
			// off each side.
			if (source.getWidth() * height > source.getHeight() * width) {
				scale = (float) height / source.getHeight();
				dx = (width - (source.getWidth() * scale)) * 0.5f;
			} else {
				scale = (float) width / source.getWidth();
				dy = (height - (source.getHeight() * scale)) * 0.5f;
			}
			matrix.setScale(scale, scale);
			matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
			// Falls back to ARGB_8888 because getConfig can return null.
			Bitmap target = bitmapPool.get(width, height, source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
			target.setHasAlpha(source.hasAlpha());
			BitmapDrawUtils.drawBitmap(source, target, matrix);
			return target;
		}
		return source;
	}

	@Override
	public final boolean equals(Object obj) {
		return obj instanceof CenterCropTransformation;
	}

	@Override
	public final int hashCode() {
		// A constant hash, so every instance, all equal under equals, shares one hash code.
		return -599754482;
	}
}
