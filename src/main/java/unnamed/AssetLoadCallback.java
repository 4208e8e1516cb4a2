package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Waits for one of the assets an Adx ad needs before it is delivered. The counter, the flags and
 * the timeout are shared by every asset of the ad: the last asset to load delivers the ad, the
 * first failure fails the request, and either one ends the wait.
 */
public final class AssetLoadCallback implements ImageLoader3.ImageCallback {
    @NonNull public final AdxAdProvider.AdxNativeRequest request;
    @NonNull public final AtomicInteger loaded;
    @NonNull public final List urls;
    @NonNull public final AtomicBoolean terminated;
    @NonNull public final String url;
    @NonNull public final Runnable timeout;
    @NonNull public final AtomicBoolean hasError;
    @NonNull public final AdxAd ad;
    public final double price;

    public AssetLoadCallback(@NonNull AdxAdProvider.AdxNativeRequest request, @NonNull AtomicInteger loaded,
            @NonNull List urls, @NonNull AtomicBoolean terminated, @NonNull String url, @NonNull Runnable timeout,
            @NonNull AtomicBoolean hasError, @NonNull AdxAd ad, double price) {
        this.request = request;
        this.loaded = loaded;
        this.urls = urls;
        this.terminated = terminated;
        this.url = url;
        this.timeout = timeout;
        this.hasError = hasError;
        this.ad = ad;
        this.price = price;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, boolean fromCache, long elapsed) {
        if (loaded.incrementAndGet() == urls.size() && !hasError.get() && terminated.compareAndSet(false, true)) {
            ThreadUtils.cancelOnMainThread(timeout);
            request.applyPrice(ad, price);
        }
    }

    @Override
    public final void onFailed(ImageLoader3.Failure error, int code) {
        if (hasError.compareAndSet(false, true) && terminated.compareAndSet(false, true)) {
            ThreadUtils.cancelOnMainThread(timeout);
            ad.destroy();
            request.fail("Failed to preload ad asset " + url, false, false);
        }
    }
}
