/*
 * Holds Usercentrics SDK objects and a context. Its one behaviour is close, which shuts down the
 * current controller and then forgets it.
 */
package unnamed;

import android.content.Context;

import com.usercentrics.sdk.UsercentricsInstance;
import com.usercentrics.sdk.UsercentricsOptions;
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class UsercentricsManager {

    public UsercentricsSettings settings;
    public UsercentricsOptions options;
    public UsercentricsInstance controller;
    public Context context;
    public static UsercentricsManager instance;

    public static UiUtils logger;

    public final void close() {
        try {
            UsercentricsInstance controller = UsercentricsManager.this.controller;
            if (controller != null) {
                controller.close();
                Unit unit = Unit.INSTANCE;
            }
        } catch (Throwable t) {
            // A failure from close is wrapped by CoroutineResults.failure and the result
            // discarded, so controller errors do not escape this method.
            CoroutineResults.failure(t);
        }
        // The field is cleared whether or not close succeeded, so a second call finds no
        // controller and skips closing.
        this.controller = null;
    }

    public static final class Companion {
    }
    @NotNull
    public static final Companion Companion = new Companion();
}
