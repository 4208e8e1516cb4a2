package unnamed;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker2 implements Function2 {
    public final Tournament2 state;
    public final Object items;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int flags;

    public ComposableInvoker2(Tournament2 state, List items, Function0 onConfirm, Function0 onDismiss, int flags) {
        this.state = state;
        this.items = items;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The lowest flag bit is set before normalizing. The composer must be a Composer, and
        // the second argument is ignored.
        ItemListScreen.render(state, (List) items, onConfirm, onDismiss, (Composer) composer, MathUtil.normalizeFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
