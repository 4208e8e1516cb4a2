package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;

/**
 * Loads android.net.Uris by delegating to a resolver loader after converting the given Strings
 * in to Uris using {@link Uri#parse(String)} or {@link Uri#fromFile(File)}.
 *
 * @param <Data> The type of data that will be returned from the delegated loader (parcel file
 * descriptors, {@link java.io.InputStream}s etc).
 */
public final class StringUriLoader<Data> implements ModelLoader {

    public final ModelLoader<Uri, Data> uriLoader;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(
            @NonNull Object source, int width, int height, @NonNull Options options) {
        // Sources must be Strings; this cast throws for anything else.
        String model = (String) source;
        Uri uri;
        // Null or empty strings give no URI, so the result is null.
        if (TextUtils.isEmpty(model)) {
            uri = null;
        } else if (model.charAt(0) == '/') {
            uri = Uri.fromFile(new File(model));
        } else {
            uri = Uri.parse(model);

            String scheme = uri.getScheme();
            if (scheme == null) {
                // Without a scheme the string is treated as a file path.
                uri = Uri.fromFile(new File(model));
            }
        }

        // Returns null when the delegate does not handle the URI, so callers must accept null load
        // data.
        return uri != null && uriLoader.handles(uri) ? uriLoader.buildLoadData(uri, width, height, options) : null;
    }

    @Override
    public final boolean handles(@NonNull Object source) {
        // Always true once the cast succeeds; non-String sources fail at the cast.
        String model = (String) source;
        // This loader takes all Strings, and filters bad input in #buildLoadData.
        return true;
    }

    /** Factory for loading {@link InputStream}s from Strings. */
    public static final class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public final void teardown() {
            // The factory holds no resources of its own: nothing to release.
        }


        @NonNull
        @Override
        public final ModelLoader<String, InputStream> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            // Each factory asks the registry for a Uri loader of its own data type and wraps it.
            return new StringUriLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }

    }

    /** Factory for loading {@link AssetFileDescriptor}s from Strings. */
    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public final void teardown() {
            // The factory holds no resources of its own: nothing to release.
        }


        @Override
        public final ModelLoader<String, AssetFileDescriptor> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

    }

    /** Factory for loading {@link ParcelFileDescriptor}s from Strings. */
    public static final class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public final void teardown() {
            // The factory holds no resources of its own: nothing to release.
        }


        @NonNull
        @Override
        public final ModelLoader<String, ParcelFileDescriptor> build(
                @NonNull MultiModelLoaderFactory factories) {
            return new StringUriLoader<>(factories.build(Uri.class, ParcelFileDescriptor.class));
        }
    }
}
