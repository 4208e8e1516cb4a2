package unnamed;

/**
 * Called when a {@link Notifier} notifies.
 */
public interface NotifierCallback extends kotlin.jvm.functions.Function1<Notifier, kotlin.Unit> {
}
