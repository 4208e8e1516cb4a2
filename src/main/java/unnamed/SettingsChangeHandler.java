/*
 * Function of one argument that fills the TypedSetter it receives: callback is set to IntValue(0)
 * and action to a ValueHolder wrapping an Action made from receiver with 1, then Unit is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsChangeHandler extends LambdaBase implements Function1 {
    public final LambdaReceiver receiver;

    public SettingsChangeHandler(final LambdaReceiver lambdaReceiver) {
        super(1);
        this.receiver = lambdaReceiver;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final TypedSetter bundleBuilder = (TypedSetter) o;
        final PropertyRef<Object>[] properties = PropertyHolder.PROPERTIES;
        final PropertyKey key = PropertyKeys.callback;

        final PropertyRef<Object> property = PropertyHolder.PROPERTIES[3];
        final IntValue value = new IntValue(0);
        // The setter is changed in place; the returned Unit carries no result.
        bundleBuilder.set(key, value);

        final Action action = new Action(this.receiver, 1);
        bundleBuilder.set(CommonKeys.action, new ValueHolder<>(null, action));

        return Unit.INSTANCE;
    }
}
