/*
 * Supplies AssetManager.openFd to Glide's AssetPathFetcher. The base class keeps the manager and
 * path passed to the constructor, calls loadResource to open the data and close to release it, and
 * uses getDataClass to report the resulting type.
 */
package unnamed;

import com.bumptech.glide.load.data.AssetPathFetcher;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Asset fetcher that yields an AssetFileDescriptor; close closes it when done.
 */
public final class AssetFileDescriptorAdapter extends AssetPathFetcher<AssetFileDescriptor> {

    @Override
    @NonNull
    public final Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public final void close(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    public final AssetFileDescriptor loadResource(AssetManager assets, String assetPath) throws IOException {
        // openFd only works for assets stored uncompressed in the package; otherwise it throws and
        // the IOException reaches the fetcher.
        return assets.openFd(assetPath);
    }

    public AssetFileDescriptorAdapter(AssetManager assets, String assetPath) {
        super(assets, assetPath);
    }
}
