/*
 * Static helpers for accessibility and layout tree nodes. They check whether a node's config lacks
 * the flag property, check whether its layout is right to left, and walk up parents to find a
 * matching ancestor.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NodeUtilsKt {
    public static final boolean lacksSemanticsKey(@NotNull AccessibilityNode node) {
        NodeConfig config = node.config();
        PropertyKey<Unit> key = NodeProperties.flagKey;
        return !config.props.containsKey(key);
    }

    public static final boolean isRtlLayout(@NotNull AccessibilityNode node) {
        return node.layoutNode.layoutDirection == LayoutDirection.Rtl;
    }

    /** Returns the nearest ancestor of {@code node} accepted by {@code matches}, or null. */
    @Nullable
    public static final LayoutTreeNode findAncestor(
            @NotNull LayoutTreeNode node, @NotNull Function1<? super LayoutTreeNode, Boolean> matches) {
        // The walk starts at the parent, so the node itself is never tested. It ends when parent()
        // returns null at the root.
        for (LayoutTreeNode ancestor = node.parent(); ancestor != null; ancestor = ancestor.parent()) {
            if (matches.invoke(ancestor).booleanValue()) {
                return ancestor;
            }
        }
        return null;
    }
}
