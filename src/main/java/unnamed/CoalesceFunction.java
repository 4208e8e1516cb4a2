/*
 * A two-argument function object that returns its first argument unless that is null, in which
 * case it returns the second; INSTANCE is a shared instance.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class CoalesceFunction
        extends kotlin.jvm.internal.Lambda<Object>
        implements Function2<Object, Object, Object> {
    public static final CoalesceFunction INSTANCE = new CoalesceFunction(2);

    public CoalesceFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return a == null ? b : a;
    }
}
