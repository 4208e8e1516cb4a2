/*
 * Value class of two flags, whose equality, hash and text form are all built from both flags.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SharedInitialViewOptions {

    public final boolean versionChangeRequiresReshow;
    public final boolean manualResurface;

    public SharedInitialViewOptions(boolean versionChangeRequiresReshow, boolean manualResurface) {
        this.versionChangeRequiresReshow = versionChangeRequiresReshow;
        this.manualResurface = manualResurface;
    }

    /**
     * Equal only to another instance whose two flags both match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SharedInitialViewOptions)) {
            return false;
        }
        SharedInitialViewOptions sharedInitialViewOptions = (SharedInitialViewOptions) obj;
        if (this.versionChangeRequiresReshow != sharedInitialViewOptions.versionChangeRequiresReshow) {
            return false;
        }
        return this.manualResurface == sharedInitialViewOptions.manualResurface;
    }

    /**
     * Uses 1231 for true and 1237 for false, the values Boolean.hashCode gives, combined as first
     * * 31 + second. Both true gives 38161 + 1231 = 39392, and both false gives 38347 + 1237 =
     * 39584.
     */
    public final int hashCode() {
        int reshowHash;
        int resurfaceHash;
        if (this.versionChangeRequiresReshow) {
            reshowHash = 1231;
        } else {
            reshowHash = 1237;
        }
        int result = reshowHash * 31;
        if (this.manualResurface) {
            resurfaceHash = 1231;
        } else {
            resurfaceHash = 1237;
        }
        return result + resurfaceHash;
    }

    @NotNull
    public final String toString() {
        return "SharedInitialViewOptions(versionChangeRequiresReshow=" + this.versionChangeRequiresReshow + ", manualResurface=" + this.manualResurface + ')';
    }
}
