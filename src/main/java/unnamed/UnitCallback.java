package unnamed;

import kotlin.Unit;

/**
 * A ResultListener for results that carry Unit; V is not used.
 */
public interface UnitCallback<V> extends ResultListener {
}
