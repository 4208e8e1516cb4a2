/*
 * Glide local-URI fetcher that opens a content URI as a read-only AssetFileDescriptor through the
 * ContentResolver, then closes it when Glide releases the data. loadResource turns a null result
 * into a FileNotFoundException, so the fetcher never hands Glide a null descriptor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorSource extends LocalUriFetcher<AssetFileDescriptor> {
  public AssetFileDescriptorSource(ContentResolver contentResolver, Uri uri) {
    super(contentResolver, uri);
  }

  @NonNull
  @Override
  public final Class<AssetFileDescriptor> getDataClass() {
    // Tells Glide which data type this fetcher produces.
    return AssetFileDescriptor.class;
  }

  /**
   * data is the AssetFileDescriptor returned by loadResource.
   */
  @Override
  public final void close(AssetFileDescriptor data) throws IOException {
    data.close();
  }

  @Override
  public final AssetFileDescriptor loadResource(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException {
    // Mode "r" opens the descriptor for reading only.
    AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
    // openAssetFileDescriptor can return null, for example when the provider yields nothing, so
    // that case is reported as a missing file.
    if (assetFileDescriptor == null) {
      throw new FileNotFoundException(MultiListener.prefixed(uri, "FileDescriptor is null for: "));
    }
    return assetFileDescriptor;
  }
}
