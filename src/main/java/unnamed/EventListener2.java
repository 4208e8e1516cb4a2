/*
 * Callback that receives an event identifier together with a bundle of parameters.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface EventListener2 {
    void onEvent(@NonNull String eventId, @NonNull Bundle params);
}
