package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;

import java.io.IOException;

/**
 * A {@link MediaCodecAdapter.Factory} that creates an asynchronous adapter on API 31 and above,
 * or on API 28 and above when the device has the TV screen system feature, and a
 * {@link SynchronousMediaCodecAdapter} otherwise.
 */
public final class AsyncCodecFactory implements MediaCodecAdapter.Factory {

  @Nullable public final Context context;

  public AsyncCodecFactory(Context context) {
    this.context = context;
  }

  @Override
  public final MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration configuration) throws IOException {
    // Below API 23 the synchronous adapter is always used.
    if (Util.SDK_INT >= 23 && useAsynchronousAdapter()) {
      int trackType = MimeTypes.getTrackType(configuration.format.sampleMimeType);
      Log.i("AsyncCodecFactory", "Creating an asynchronous MediaCodec adapter for track type " + Util.getTrackTypeString(trackType));
      // media3 keeps its asynchronous adapter to itself: its factory, forced asynchronous, builds it.
      return new DefaultMediaCodecAdapterFactory().forceEnableAsynchronous().createAdapter(configuration);
    }
    return new SynchronousMediaCodecAdapter.Factory().createAdapter(configuration);
  }

  private boolean useAsynchronousAdapter() {
    // With a null context only the API 31 check applies. The TV screen feature is consulted only
    // on API 28 to 30.
    return Util.SDK_INT >= 31
        || (context != null
            && Util.SDK_INT >= 28
            && context
                .getPackageManager()
                .hasSystemFeature("com.amazon.hardware.tv_screen"));
  }
}
