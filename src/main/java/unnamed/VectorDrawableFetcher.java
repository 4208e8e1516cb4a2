/*
 * A Coil fetcher for in-memory drawables. Vector drawables are rasterized into a bitmap shaped by
 * the request options, and any other drawable is returned as it is. The factory builds one fetcher
 * per request, and fetchState returns its result directly without suspending.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import org.jetbrains.annotations.NotNull;

public final class VectorDrawableFetcher implements SuspendFetcher
{
	@NotNull
	public final Drawable drawable;
	@NotNull
	public final coil.request.Options options;

	@Override
	public final Object fetchState(@NotNull Continuation<? super coil.fetch.FetchResult> continuation)
	{
		Drawable drawable = this.drawable;
		Bitmap.Config defaultConfig = ImageUtils.DEFAULT_BITMAP_CONFIG;
		// This covers both the platform VectorDrawable and the AndroidX compat class; any other
		// drawable, including a bitmap drawable, skips rasterization.
		boolean isVector = drawable instanceof VectorDrawable || drawable instanceof androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

		// If this is a vector drawable, render it into a bitmap.
		if (isVector)
		{
			coil.request.Options options = this.options;
			// The config, target size, scale and whether an inexact size is allowed all come from
			// the request options.
			Bitmap bitmap = coil.util.DrawableUtils.INSTANCE.convertToBitmap(drawable, options.getConfig(), options.getSize(), options.getScale(), options.getAllowInexactSize());
			Resources resources = options.getContext().getResources();
			drawable = new BitmapDrawable(resources, bitmap);
		}

		// The second argument is true only when the drawable was rasterized here, which marks the
		// result as sampled; the source is always reported as memory.
		return new coil.fetch.DrawableResult(drawable, isVector, coil.decode.DataSource.MEMORY);
	}

	public static final class Factory implements SuspendFetcher.Factory<Drawable>
	{
		@Override
		public final SuspendFetcher create(Object data, coil.request.Options options)
		{
			// data is cast to Drawable without a check, so this factory must only be used for
			// drawable data.
			return new VectorDrawableFetcher((Drawable) data, options);
		}
	}

	public VectorDrawableFetcher(@NotNull Drawable drawable, @NotNull coil.request.Options options)
	{
		this.drawable = drawable;
		this.options = options;
	}
}
