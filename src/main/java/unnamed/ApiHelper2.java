/*
 * Static helpers that each wrap a single Android framework call.
 */
package unnamed;

import android.app.NotificationChannel;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public final class ApiHelper2 {
    public static float getColorSpaceMax(ColorSpace colorSpace) {
        // Returns the maximum value of the first component of the color space.
        return colorSpace.getMaxValue(/* component */ 0);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(AudioFocusRequest original) {
        return new AudioFocusRequest.Builder(original);
    }

    public static InMemoryDexClassLoader createInMemoryDexClassLoader(ByteBuffer dexBuffer, ClassLoader parent) {
        // Loads dex bytecode straight from the buffer, delegating class lookups to `parent` first.
        return new InMemoryDexClassLoader(dexBuffer, parent);
    }

    public static void setBadgeEnabled(NotificationChannel channel) {
        // Always turns badges on; there is no way to turn them off here.
        channel.setShowBadge(true);
    }
}
