/*
 * Coil fetcher that wraps an in-memory Bitmap as a BitmapDrawable built with the request context's
 * resources. It returns the result at once, without suspending, marked not sampled and sourced
 * from memory. The nested factory builds one fetcher per request.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.jetbrains.annotations.NotNull;

public final class BitmapImageFetcher implements SuspendFetcher {

  @NotNull
  public final Bitmap bitmap;
  @NotNull
  public final coil.request.Options options;

  public BitmapImageFetcher(@NotNull Bitmap bitmap, @NotNull coil.request.Options options) {
    this.bitmap = bitmap;
    this.options = options;
  }

  @Override
  public final Object fetchState(@NotNull Continuation<? super coil.fetch.FetchResult> continuation) {
    Resources resources = this.options.getContext().getResources();
    return new coil.fetch.DrawableResult(new BitmapDrawable(resources, this.bitmap), false, coil.decode.DataSource.MEMORY);
  }


  public static final class BitmapFetcherFactory implements SuspendFetcher.Factory<Bitmap> {

    @Override
    public final SuspendFetcher create(Object data, coil.request.Options options) {
      // The data must be a Bitmap, or the cast throws ClassCastException.
      Bitmap bitmap = (Bitmap) data;
      return new BitmapImageFetcher(bitmap, options);
    }
  }
}
