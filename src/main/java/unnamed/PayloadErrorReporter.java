/*
 * Runnable that builds a per-key preference name for invalid payloads and passes it to
 * PrefsHelper.applyVersionOnce, together with the stored database and a DispatchRunnable8 that
 * carries the key and version.
 */
package unnamed;

import android.os.Handler;

public final class PayloadErrorReporter implements Runnable {
   public final String key;
   public final PrefFile database;
   public final String version;

   @Override
   public final void run() {
      Handler mainHandler = ThreadUtils.mainHandler;
      StringBuilder keyBuilder = new StringBuilder();
      keyBuilder.append(key);
      // For example, the key "feed" gives the preference name
      // "feed_recv_invalid_payload_last_version".
      keyBuilder.append("_recv_invalid_payload_last_version");
      String prefKey = keyBuilder.toString();
      DispatchRunnable8 runnable = new DispatchRunnable8(key, version);
      PrefsHelper.applyVersionOnce(database, prefKey, runnable);
   }

   public PayloadErrorReporter(PrefFile database, String key, String version) {
      this.database = database;
      this.key = key;
      this.version = version;
   }
}
