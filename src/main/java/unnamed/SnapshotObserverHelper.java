/*
 * Runs a block under the node owner's snapshot observer so that its state reads are tracked. One
 * ReadObserver is created on first use and kept on the node, and ReadObserver.onInvalidate is
 * passed as the change callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class SnapshotObserverHelper {
    public static final <T extends androidx.compose.ui.Modifier.Node & ScrollableView> void observeSnapshot(@NotNull T node, @NotNull Function0<Unit> function0) {
        ReadObserver readObserver = node.g;
        if (readObserver == null) {
            readObserver = new ReadObserver((ScrollableView) node);
            node.g = readObserver;
        }
        ComposeNodes.requireOwner(node).getSnapshotObserver().observeReads(readObserver, ReadObserver.onInvalidate, function0);
    }
}
