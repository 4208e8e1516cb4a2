/*
 * Keeps one shared autofill callback and attaches it to, or detaches it from, the AutofillManager
 * of a given Compose autofill host.
 */
package unnamed;

import android.view.autofill.AutofillManager;

import org.jetbrains.annotations.NotNull;

/**
 * Both register and unregister pass this same shared instance, so an unregister call removes
 * exactly the callback that an earlier register added.
 */
public final class AutofillRegistrar extends AutofillManager.AutofillCallback {
    @NotNull
    public static final AutofillRegistrar INSTANCE = new AutofillRegistrar();

    public final void register(@NotNull androidx.compose.ui.autofill.AndroidAutofill host) {
        host.getAutofillManager().registerCallback(this);
    }

    public final void unregister(@NotNull androidx.compose.ui.autofill.AndroidAutofill host) {
        host.getAutofillManager().unregisterCallback(this);
    }
}
