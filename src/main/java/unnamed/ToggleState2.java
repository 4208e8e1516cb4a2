/*
 * A boolean state that can be read, set, reset and observed through a listener.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ToggleState2 {
    void setListener(Function1<? super Boolean, Unit> listener);

    boolean getCurrentState();

    void reset();

    void setCurrentState(boolean state);
}
