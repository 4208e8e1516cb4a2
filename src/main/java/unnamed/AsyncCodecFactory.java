package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * A {@link CodecAdapter.Factory} that creates an {@link AsyncCodecAdapter} on API 31 and above,
 * or on API 28 and above when the device has the TV screen system feature, and a
 * {@link SyncCodecAdapter} otherwise.
 */
public final class AsyncCodecFactory implements CodecAdapter.Factory {

  @Nullable public final Context context;

  public AsyncCodecFactory(Context context) {
    this.context = context;
  }

  @Override
  public final CodecAdapter createAdapter(CodecAdapter.Configuration configuration) throws IOException {
    // Below API 23 the synchronous adapter is always used.
    if (DeviceUtil.SDK_INT >= 23 && useAsynchronousAdapter()) {
      int trackType = MimeTypeUtil.getTrackType(configuration.format.sampleMimeType);
      AppLog.log("Creating an asynchronous MediaCodec adapter for track type " + DeviceUtil.getTrackTypeName(trackType));
      AsyncCodecAdapter.Factory factory = new AsyncCodecAdapter.Factory(trackType);
      factory.synchronizeQueueing = true;
      return factory.createAdapter(configuration);
    }
    return new SyncCodecAdapter.Factory().createAdapter(configuration);
  }

  private boolean useAsynchronousAdapter() {
    // With a null context only the API 31 check applies. The TV screen feature is consulted only
    // on API 28 to 30.
    return DeviceUtil.SDK_INT >= 31
        || (context != null
            && DeviceUtil.SDK_INT >= 28
            && context
                .getPackageManager()
                .hasSystemFeature("com.amazon.hardware.tv_screen"));
  }
}
