/*
 * Wraps one target object whose type depends on the constructor: the Object constructor takes any
 * target, the FileStore one a settings JSON file, and the SettingsSource one a chain of providers.
 * Each method casts target to what it needs, a PublisherCardViewHolder, a DrawContext or a File,
 * so calling a method that does not match the stored target throws ClassCastException.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder;

import java.io.File;
import java.io.FileInputStream;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class SettingsCacheWrapper implements DataListener {

    public final Object target;

    public SettingsCacheWrapper(Object target) {
        this.target = target;
    }

    @Override
    public void onDataChanged(@NonNull Reaction reaction) {
        PublisherCardViewHolder holder = (PublisherCardViewHolder) target;

        PublisherCard viewElement = holder.item;
        if (viewElement == null) {
            return;
        }
        holder.reactionEnabled = true;
        if (viewElement != null && holder.reaction != reaction) {
            holder.reaction = reaction;
            holder.updateReactionColors(reaction);
        }
    }


    public void setBounds(float from, float to, float startY, float endY) {
        DrawContext context = (DrawContext) target;

        long oldSize = context.getSize();
        DrawCommands canvas = context.getCanvas();
        // Shrinks the size by the summed offsets: a 100 by 50 size with from 10, to 5, startY 2
        // and endY 3 becomes 88 by 42. Negative results throw before the size or canvas is
        // touched.
        long newSize = PackedFloats.packFloats(Size.width(oldSize) - (startY + from), Size.height(oldSize) - (endY + to));
        if (!(Size.width(newSize) >= 0.0F && Size.height(newSize) >= 0.0F)) {
            throw new IllegalArgumentException("Width and height must be greater than or equal to zero");
        } else {
            context.setSize(newSize);

            canvas.lineTo(from, to);
        }
    }

    public void drawContent(@NotNull PathShape2 path, int mode) {
        DrawContext context = (DrawContext) target;

        context.getCanvas().drawPath(path, mode);
    }

    public JSONObject readCachedSettings() {
        File cachedSettingsFile = (File) target;
        FileInputStream fis = null;
        JSONObject toReturn = null;
        try {
            // A missing file, unreadable stream or malformed JSON all return null; failures are
            // logged rather than thrown.
            if (cachedSettingsFile.exists()) {
                fis = new FileInputStream(cachedSettingsFile);
                String jsonString = IoUtils.readStream(fis);
                toReturn = new JSONObject(jsonString);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            IoUtils.closeQuietly(fis, "Error while closing settings cache file.");
        }
        return toReturn;
    }

    public void translate(float right, float bottom) {
        ((DrawContext) target).getCanvas().lineTo(right, bottom);
    }

    /**
     * Forwards all five arguments unchanged to fillRect on the context's canvas.
     */
    public void clipRect(float left, float top, float right, float bottom, int vertexCount) {
        ((DrawContext) target).getCanvas().fillRect(left, top, right, bottom, vertexCount);
    }

    public void rotateAround(float x, float y, long offset) {
        DrawCommands canvas = ((DrawContext) target).getCanvas();

        // Draws a line to the offset, moves to (x, y), then draws a line to the negated offset.
        canvas.lineTo(Offset.getX(offset), Offset.getY(offset));
        canvas.moveTo(x, y);
        canvas.lineTo(-Offset.getX(offset), -Offset.getY(offset));
    }

    public SettingsCacheWrapper(SettingsSource parent) {
        // Every provider is built on one shared supplier and wrapped with
        // DoubleCheckProvider.wrap; the last wrapper, over the combined provider, becomes target.
        ValueSupplier supplier = new ValueSupplier(parent);

        Provider provider3 = DoubleCheckProvider.wrap(new HolderProvider(supplier));

        Provider provider4 = DoubleCheckProvider.wrap(new AdCallbackAdapter(supplier, provider3));

        Provider provider5 = DoubleCheckProvider.wrap(new ContextProvider(supplier));

        Provider combinedProvider = DoubleCheckProvider.wrap(new ProviderFactory(provider4, provider5, supplier));

        target = DoubleCheckProvider.wrap(new CacheProvider(combinedProvider));
    }

    public SettingsCacheWrapper(FileStore inputFileManager) {
        // The settings file sits directly in the store's directory under a fixed name; it is not
        // opened here.
        target = new File(inputFileManager.directory, "com.crashlytics.settings.json");
    }
}
