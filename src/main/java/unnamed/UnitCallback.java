package unnamed;

import kotlin.Unit;

/**
 * A ResultListener fixed to Unit results; V is not used.
 */
public interface UnitCallback<V> extends ResultListener<Unit> {
}
