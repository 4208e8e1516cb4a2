/*
 * Contract for objects that expose a non-null Bundle of extras together with an integer type.
 */
package unnamed;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

public interface ExtrasProvider {
    @NotNull
    Bundle getExtras();

    int getType();
}
