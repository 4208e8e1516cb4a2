package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Whether fragments keep the old getContext() behaviour (the fix disabled): then a fragment's
 * wrapped context is handed out even before attach. A component asks for the fix by implementing
 * {@link Flags}; the app's hand-written components don't, so the fix stays disabled.
 */
public final class FragmentContextFix {
    private FragmentContextFix() {
    }

    /** Implemented by an application component that sets the flag itself. */
    public interface Flags {
        boolean disableFragmentGetContextFix();
    }

    public static boolean isDisabled(@Nullable Context context) {
        Context app = context != null ? context.getApplicationContext() : null;
        if (app instanceof GeneratedComponentOwner) {
            Object component = ((GeneratedComponentOwner<?>) app).generatedComponent();
            if (component instanceof Flags) {
                return ((Flags) component).disableFragmentGetContextFix();
            }
        }
        return true;
    }
}
