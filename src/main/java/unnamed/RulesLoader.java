package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * Follows the news configuration (the chosen edition and the editions on offer) while started: the
 * consumer gets the configuration each time it is loaded, on the handler when one is given.
 */
public final class RulesLoader implements LoadCallback<LocaleState> {
    @NonNull
    public final DataConsumer<LocaleState> consumer;
    @Nullable
    public final Handler handler;
    public boolean started;

    public RulesLoader(@NonNull DataConsumer<LocaleState> consumer, @Nullable Handler handler) {
        this.consumer = consumer;
        this.handler = handler;
    }

    public void start() {
        if (!started) {
            started = true;
            App.appState().getLocaleController().addCallback(this);
        }
    }

    public void stop() {
        if (started) {
            started = false;
            App.appState().getLocaleController().removeCallback(this);
        }
    }

    @Override
    public void onLoaded(@Nullable LocaleState data) {
        if (!started) {
            return;
        }
        if (handler != null) {
            handler.post(() -> {
                if (started) {
                    consumer.accept(data);
                }
            });
        } else {
            consumer.accept(data);
        }
    }

    /** The configuration was dropped to be loaded again: wait for the next one. */
    @Override
    public void onFailed() {
        if (started) {
            App.appState().getLocaleController().addCallback(this);
        }
    }
}
