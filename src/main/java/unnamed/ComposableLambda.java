package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * A composable lambda of one receiver: it takes the receiver, the composer and the changed flags
 * (RememberedLambda, ComposeInvokeLambda and ComposableContentHolder's slots).
 */
public interface ComposableLambda<P, C, F, R> extends Function3<P, C, F, R> {
}
