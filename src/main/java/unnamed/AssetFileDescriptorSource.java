package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorSource extends UriDataFetcher {
  public AssetFileDescriptorSource(ContentResolver contentResolver, Uri uri) {
    super(contentResolver, uri);
  }

  @NonNull
  @Override
  public final Class<AssetFileDescriptor> getDataType() {
    return AssetFileDescriptor.class;
  }

  /**
   * data must be the AssetFileDescriptor returned by openData.
   */
  @Override
  public final void closeData(Object data) throws IOException {
    ((AssetFileDescriptor) data).close();
  }

  @Override
  public final Object openData(ContentResolver contentResolver, Uri uri)
      throws FileNotFoundException {
    // Opened read-only. A null result from the resolver becomes a FileNotFoundException that names
    // the uri.
    AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
    if (assetFileDescriptor == null) {
      throw new FileNotFoundException(MultiListener.prefixed(uri, "FileDescriptor is null for: "));
    }
    return assetFileDescriptor;
  }
}
