package unnamed;

import kotlin.jvm.functions.Function0;

/** A handle to a scope's value; defaultValue gives the value while the scope provides none. */
public final class ScopeHandle {
    public final Function0<?> defaultValue;

    public ScopeHandle(Function0<?> defaultValue) {
        this.defaultValue = defaultValue;
    }
}
