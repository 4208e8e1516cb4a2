/*
 * Exposes a single non-null StreamProvider through getSource.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface DataSource3 {

    @NotNull
    StreamProvider getSource();
}
