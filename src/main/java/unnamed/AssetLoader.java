package unnamed;

import com.bumptech.glide.load.data.StreamAssetPathFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.signature.ObjectKey;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

public final class AssetLoader<Data> implements ModelLoader {
    public final AssetManager assetManager;
    /**
     * The factory that built this loader, kept as Object and cast back to AssetOpener in
     * buildLoadData; it decides which kind of fetcher is made.
     */
    public final Object opener;

    public interface AssetOpener<Data> {
        DataFetcher<Data> open(AssetManager assetManager, String assetPath);
    }

    public static final class FileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, AssetOpener<AssetFileDescriptor> {
        @Override
        public final void teardown() {
            // The factory holds no resources of its own: nothing to release.
        }

        public final AssetManager assetManager;

        public FileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final DataFetcher<AssetFileDescriptor> open(AssetManager assetManager, String assetPath) {
            return new AssetFileDescriptorAdapter(assetManager, assetPath);
        }

        @Override
        @NonNull
        public final ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // The factory's own AssetManager goes into the loader, and the loader hands it back to
            // open for each load.
            return new AssetLoader<>(this.assetManager, this);
        }
    }

    public static final class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, AssetOpener<InputStream> {
        @Override
        public final void teardown() {
            // The factory holds no resources of its own: nothing to release.
        }

        public final AssetManager assetManager;

        public StreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final DataFetcher<InputStream> open(AssetManager assetManager, String assetPath) {
            return new StreamAssetPathFetcher(assetManager, assetPath);
        }

        @Override
        @NonNull
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new AssetLoader<>(this.assetManager, this);
        }
    }

    public AssetLoader(AssetManager assetManager, AssetOpener<Data> opener) {
        this.assetManager = assetManager;
        this.opener = opener;
    }

    @Override
    public final boolean handles(@NonNull Object model) {
        Uri uri = (Uri) model;
        Uri uri2 = uri;
        return "file".equals(uri.getScheme()) && !uri2.getPathSegments().isEmpty() && "android_asset".equals(uri2.getPathSegments().get(0));
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options ds) {
        Uri uri = (Uri) model;
        // strips the "file:///android_asset/" prefix
        return new ModelLoader.LoadData<>(new ObjectKey(uri), ((AssetOpener) this.opener).open(this.assetManager, uri.toString().substring(22)));
    }
}
