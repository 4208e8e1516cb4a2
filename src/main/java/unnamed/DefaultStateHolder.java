/*
 * Holds one shared StateValue built from AnalyticsConfig.INSTANCE with a null second argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultStateHolder {
    @NotNull
    public static final StateValue defaultState = new StateValue(AnalyticsConfig.INSTANCE, null);
}
