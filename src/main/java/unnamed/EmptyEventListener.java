package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Listener that ignores both responses and events.
 */
public final class EmptyEventListener
extends BaseEventListener {
    @Override
    public final void onResponse(@NonNull HttpResponse httpResponse, @NonNull JSONObject jsonObject) {
    }

    @Override
    public final void onEvent(@NonNull String name, boolean enabled) {
    }
}
