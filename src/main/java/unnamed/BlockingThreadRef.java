package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The reference ThreadChecker.Companion::isBlockingThread, bound to its receiver.
 */
public final class BlockingThreadRef extends FunctionReferenceImpl implements Function0 {

    public BlockingThreadRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return ((ThreadChecker.Companion) getBoundReceiver()).isBlockingThread();
    }
}
