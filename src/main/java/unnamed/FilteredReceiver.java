/*
 * Thin BroadcastRegistry subclass that passes its host, intent filter and registration context
 * unchanged to the superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

public final class FilteredReceiver extends BroadcastRegistry {

    public FilteredReceiver(PlayCoreLogger registryHost, IntentFilter intentFilter,
                            Context registrationContext) {
        super(registryHost, intentFilter, registrationContext);
    }

}
