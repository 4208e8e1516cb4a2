/*
 * Registers an attribution source URI with Android's ad services MeasurementManager, passing no
 * input event, with the outcome reported to the receiver on the given executor.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.os.OutcomeReceiver;

import java.util.concurrent.Executor;

public final class MeasurementRegistrar {
   public static void registerAttributionSource(MeasurementManager manager, Uri uri, Executor executor, OutcomeReceiver receiver) {
      manager.registerSource(uri, null, executor, receiver);
   }
}
