/*
 * WebView value callback that casts the received value to String and reads the MRAID view's log
 * level.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.opera.ad.mraid.MRAIDView;

public final class MraidVersionCallback implements ValueCallback {
   @Override
   public final void onReceiveValue(Object obj) {
      String value = (String)obj;
      int logLevel = MRAIDView.logLevel;
   }
}
