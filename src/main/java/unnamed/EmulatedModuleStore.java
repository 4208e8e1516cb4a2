/*
 * Reads a set of module names from a private preferences file. It returns a new empty set when the
 * key is absent, the stored value is null or the read throws.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public final class EmulatedModuleStore {

    public final Context context;

    public EmulatedModuleStore(@NonNull Context context) {
        this.context = context;
    }

    public final Set getModulesToUninstallIfEmulated() {
        // Locks on the class rather than the instance, so reads from every store instance are
        // serialized against each other.
        synchronized (EmulatedModuleStore.class) {
            try {
                Set<String> set = this.context.getSharedPreferences("playcore_split_install_internal", Context.MODE_PRIVATE)
                        .getStringSet("modules_to_uninstall_if_emulated", new HashSet());

                return set == null ? new HashSet() : set;
            } catch (Exception e) {
                return new HashSet();
            }
        }
    }
}
