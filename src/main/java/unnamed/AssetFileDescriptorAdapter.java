package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Asset fetcher that yields an AssetFileDescriptor; close2 closes it when done.
 */
public final class AssetFileDescriptorAdapter extends AssetDataFetcher<AssetFileDescriptor> {

    @Override
    @NonNull
    public final Class<AssetFileDescriptor> getType() {
        return AssetFileDescriptor.class;
    }

    @Override
    public final void close2(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    public final AssetFileDescriptor openFromAssets(AssetManager assets, String assetPath) throws IOException {
        // openFd only works for assets stored uncompressed; compressed ones throw.
        return assets.openFd(assetPath);
    }

    public AssetFileDescriptorAdapter(AssetManager assets, String assetPath) {
        super(assets, assetPath);
    }
}
