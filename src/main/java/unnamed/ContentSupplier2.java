package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ContentSupplier2 {

    /**
     * Implementations must return a non-null SuppliedContent.
     */
    @NotNull
    SuppliedContent provideContent();
}
