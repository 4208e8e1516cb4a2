/*
 * Works out byte sizes for an array pool, a bitmap pool and a memory cache. It uses the app's
 * memory class, the device's low-RAM flag and the screen size. The Builder collects these inputs,
 * and the constructor fixes all three sizes once. When both pool and cache fit the budget they get
 * their targets; otherwise the budget is split between them in proportion.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    private static final String TAG = "MemorySizeCalculator";
    private static final float LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0.33f;
    private static final float NORMAL_MEMORY_MAX_SIZE_MULTIPLIER = 0.4f;
    static final int ARRAY_POOL_SIZE_BYTES = 4 * 1024 * 1024;

    public final int arrayPoolSizeInBytes;
    public final int bitmapPoolSize;
    public final int memoryCacheSize;
    public final Context context;

    public MemorySizeCalculator(MemorySizeCalculator.Builder builder) {
        this.context = builder.context;
        ActivityManager activityManager = builder.activityManager;

        // Low-RAM devices get a 2 MiB array pool instead of 4 MiB.
        this.arrayPoolSizeInBytes = activityManager.isLowRamDevice() ? ARRAY_POOL_SIZE_BYTES / 2 : ARRAY_POOL_SIZE_BYTES;
        int maxSize = activityManager.getMemoryClass() * 1024 * 1024;
        // Example: a memory class of 256 gives 268435456 bytes, and 0.4 of that rounds to
        // 107374182.
        int availableSize = Math.round((float)maxSize * (activityManager.isLowRamDevice() ? LOW_MEMORY_MAX_SIZE_MULTIPLIER : NORMAL_MEMORY_MAX_SIZE_MULTIPLIER));
        int widthPixels = builder.displayMetricsHolder.displayMetrics.widthPixels;
        int heightPixels = builder.displayMetricsHolder.displayMetrics.heightPixels;
        // Four bytes per pixel, so one full-screen bitmap; a 1080x2400 screen gives 10368000
        // bytes.
        int screenSize = widthPixels * heightPixels * 4;
        float bitmapPoolMultiplier = builder.bitmapPoolMultiplier;
        int targetBitmapPoolSize = Math.round((float)screenSize * bitmapPoolMultiplier);
        // The cache targets two screens' worth of bitmaps.
        int targetMemoryCacheSize = Math.round((float)screenSize * 2.0F);
        int targetPoolSize = availableSize - this.arrayPoolSizeInBytes;
        // Example: with multiplier 1 the targets total 20736000 + 10368000 = 31104000, which is at
        // most 107374182 - 4194304 = 103179878, so both targets are kept.
        if(targetMemoryCacheSize + targetBitmapPoolSize <= targetPoolSize) {
            this.memoryCacheSize = targetMemoryCacheSize;
            this.bitmapPoolSize = targetBitmapPoolSize;
        } else {
            // Splits the budget in the ratio 2 to multiplier. Example: 30000000 with multiplier 4
            // gives a part of 5000000, a cache of 10000000 and a pool of 20000000; with multiplier
            // 0 the whole budget goes to the cache.
            float part = (float)targetPoolSize / (bitmapPoolMultiplier + 2.0F);
            this.memoryCacheSize = Math.round(2.0F * part);
            this.bitmapPoolSize = Math.round(part * bitmapPoolMultiplier);
        }

        // Level 3 is Log.DEBUG.
        if(Log.isLoggable(TAG, 3)) {
            String memoryCacheSizeString = Formatter.formatFileSize(this.context, this.memoryCacheSize);
            String bitmapPoolSizeString = Formatter.formatFileSize(this.context, this.bitmapPoolSize);
            String arrayPoolSizeString = Formatter.formatFileSize(this.context, this.arrayPoolSizeInBytes);
            String availableSizeString = Formatter.formatFileSize(this.context, (long)availableSize);
            int memoryClass = activityManager.getMemoryClass();
            boolean isLowMemoryDevice = activityManager.isLowRamDevice();
        }

    }

    public static final class Builder {
        /**
         * 4 screens before Android O, 1 from O on.
         */
        public static final int DEFAULT_SCREEN_COUNT = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;

        public final ActivityManager activityManager;
        public final Context context;
        public float bitmapPoolMultiplier;
        public final MemorySizeCalculator.DisplayMetricsHolder displayMetricsHolder;

        public Builder(Context context) {
            this.bitmapPoolMultiplier = (float)DEFAULT_SCREEN_COUNT;
            this.context = context;
            // "activity" is the value of Context.ACTIVITY_SERVICE.
            this.activityManager = (ActivityManager)context.getSystemService("activity");
            this.displayMetricsHolder = new MemorySizeCalculator.DisplayMetricsHolder(context.getResources().getDisplayMetrics());
            // On O and later, low-RAM devices get no bitmap pool; the target is then 0, and the
            // fallback split gives the whole budget to the cache.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.activityManager.isLowRamDevice()) {
                this.bitmapPoolMultiplier = 0.0F;
            }

        }
    }

    public static final class DisplayMetricsHolder {
        public final DisplayMetrics displayMetrics;

        public DisplayMetricsHolder(DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }
    }
}
