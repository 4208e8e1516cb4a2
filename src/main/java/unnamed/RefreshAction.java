/*
 * Function1 that forwards a tap to its owner node. invoke unpacks the Offset argument, runs the
 * node's onClick only while the node is enabled, and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RefreshAction extends LambdaBase implements Function1 {
    /** A page that reloads its content when asked (DelegatingListener over a ContentPage). */
    public interface Refreshable {
        void refresh();
    }

    public final TapNode owner;

    public RefreshAction(TapNode owner) {
        super(1);
        this.owner = owner;
    }


    @Override
    public final Object invoke(Object offset) {
        long offSet = ((Offset) offset).packed;
        TapNodeBase node = owner;
        // A disabled node ignores the tap completely, and no callback runs.
        if (node.enabled)
            node.onClick.invoke();
        return Unit.INSTANCE;
    }
}
