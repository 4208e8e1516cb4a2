package unnamed;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ContentSupplier2 {

    /**
     * Implementations must return a non-null flow of the stored notifications.
     */
    @NotNull
    Flow<List<NotificationModel>> provideContent();
}
