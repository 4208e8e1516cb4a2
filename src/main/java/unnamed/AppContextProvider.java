/*
 * Supplies, on each get call, a new telephony network monitor wrapping the app's telephony
 * manager.
 */
package unnamed;

import com.opera.android.App;

public final class AppContextProvider implements ValueProvider {
   @Override
   public final Object get() {
      return new NetworkMonitor.TelephonyMonitor(App.telephonyManager());
   }
}
