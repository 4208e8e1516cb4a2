/*
 * Static helpers over focus nodes. Two searches walk a node's subtree with the same stack-based
 * traversal over Modifier.Node chains, filtered by kind bit 1024 and descending into NodeDelegator
 * delegate chains. findFirstNode resolves through descendants recursively according to each node's
 * focus-state ordinal. findNearestAttachedNode returns the first matching descendant without
 * recursion. The other two helpers read a node's layout coordinator h, one for root-relative
 * bounds and one for whether its layout element is placed and attached.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LayoutNodes {
    public static final FocusNode findFirstNode(@NotNull FocusNode focusNode) {
        // Ordinals 0 and 2 return this node, 1 searches its subtree, 3 returns null, and any other
        // ordinal throws InvalidEnumException.
        int ordinal = focusNode.getFocusState().ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                androidx.compose.ui.Modifier.Node node = focusNode.a_4;
                if (!node.m) {
                    throw new IllegalStateException("visitChildren called on an unattached node");
                }
                // Depth-first walk over the child nodes carrying the 1024 kind bit.
                ObjectVector stack = new ObjectVector<>(new androidx.compose.ui.Modifier.Node[16]);
                // The stack is seeded with a_4.f when it is non-null, otherwise with whatever
                // NodeTraversal.addChildren pushes for a_4.
                androidx.compose.ui.Modifier.Node child = node.f;
                if (child == null) {
                    NodeTraversal.addChildren(stack, node);
                } else {
                    stack.add(child);
                }
                while (stack.isNotEmpty()) {
                    androidx.compose.ui.Modifier.Node current = (androidx.compose.ui.Modifier.Node) stack.removeAt(stack.size - 1);
                    // When d_3 lacks bit 1024, only the node's children are pushed. Otherwise the
                    // chain is followed from this node along f to the first node whose c has bit
                    // 1024.
                    if ((current.d_3 & 1024) == 0) {
                        NodeTraversal.addChildren(stack, current);
                        continue;
                    }
                    for (; current != null; current = current.f) {
                        if ((current.c & 1024) != 0) {
                            ObjectVector pending = null;
                            while (current != null) {
                                // A FocusNode is resolved recursively, and the first non-null
                                // answer ends the whole search. A null answer moves on to the next
                                // pending node.
                                if (current instanceof FocusNode) {
                                    FocusNode found = findFirstNode((FocusNode) current);
                                    if (found != null) {
                                        return found;
                                    }
                                } else if ((current.c & 1024) != 0 && current instanceof NodeDelegator) {
                                    // Delegates whose c has bit 1024 are counted. The first
                                    // replaces current, and from the second on, current and each
                                    // further delegate are pushed to pending. Example: with
                                    // matching delegates A, B and C, current becomes A, then
                                    // pending holds [A, B] with current null, then [A, B, C].
                                    androidx.compose.ui.Modifier.Node delegate = ((NodeDelegator) current).firstDelegate;
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.f) {
                                        if ((delegate.c & 1024) != 0) {
                                            if (++count == 1) {
                                                current = delegate;
                                            } else {
                                                if (pending == null) {
                                                    pending = new ObjectVector<>(new androidx.compose.ui.Modifier.Node[16]);
                                                }
                                                if (current != null) {
                                                    pending.add(current);
                                                    current = null;
                                                }
                                                pending.add(delegate);
                                            }
                                        }
                                    }
                                    // With exactly one match, continue examines that delegate in
                                    // place. With zero or several matches, the next node comes
                                    // from NodeTraversal.popOrNull(pending), and the inner loop
                                    // ends once current is null.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                current = NodeTraversal.popOrNull(pending);
                            }
                            // Only the first chain node whose c has bit 1024 is processed for this
                            // stack entry; the outer loop then pops the next entry.
                            break;
                        }
                    }
                }
                return null;
            }
            if (ordinal != 2) {
                if (ordinal != 3) {
                    throw new InvalidEnumException(0);
                }
                return null;
            }
        }
        return focusNode;
    }

    @NotNull
    public static final FloatRect getBoundsInRoot(@NotNull FocusNode focusNode) {
        LayoutCoordinator coordinator = focusNode.h;
        // Without a coordinator h the result is FloatRect.ZERO. Otherwise the root found from h
        // gives the bounding box of h, with false passed as the second argument.
        return coordinator != null ? CoordinatesUtils.findRoot(coordinator).boundingBoxOf(coordinator, false) : FloatRect.ZERO;
    }

    public static final FocusNode findNearestAttachedNode(@NotNull FocusNode focusNode) {
        androidx.compose.ui.Modifier.Node node = focusNode.a_4;
        boolean attached = node.m;
        // Returns null when a_4.m is false instead of reaching the throw below.
        if (!attached) {
            return null;
        }
        if (!attached) {
            throw new IllegalStateException("visitChildren called on an unattached node");
        }
        ObjectVector stack = new ObjectVector<>(new androidx.compose.ui.Modifier.Node[16]);
        androidx.compose.ui.Modifier.Node child = node.f;
        if (child == null) {
            NodeTraversal.addChildren(stack, node);
        } else {
            stack.add(child);
        }
        while (stack.isNotEmpty()) {
            androidx.compose.ui.Modifier.Node current = (androidx.compose.ui.Modifier.Node) stack.removeAt(stack.size - 1);
            if ((current.d_3 & 1024) == 0) {
                NodeTraversal.addChildren(stack, current);
                continue;
            }
            for (; current != null; current = current.f) {
                if ((current.c & 1024) != 0) {
                    ObjectVector pending = null;
                    while (current != null) {
                        if (current instanceof FocusNode) {
                            FocusNode candidate = (FocusNode) current;
                            // Unlike findFirstNode there is no recursion. The first FocusNode met
                            // in walk order whose a_4.m is set and whose focus-state ordinal is 0,
                            // 1 or 2 is returned. Any other FocusNode is passed over, and the walk
                            // continues from pending.
                            if (candidate.a_4.m) {
                                int ordinal = candidate.getFocusState().ordinal();
                                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                    return candidate;
                                }
                            }
                        } else if ((current.c & 1024) != 0 && current instanceof NodeDelegator) {
                            androidx.compose.ui.Modifier.Node delegate = ((NodeDelegator) current).firstDelegate;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.f) {
                                if ((delegate.c & 1024) != 0) {
                                    if (++count == 1) {
                                        current = delegate;
                                    } else {
                                        if (pending == null) {
                                            pending = new ObjectVector<>(new androidx.compose.ui.Modifier.Node[16]);
                                        }
                                        if (current != null) {
                                            pending.add(current);
                                            current = null;
                                        }
                                        pending.add(delegate);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        current = NodeTraversal.popOrNull(pending);
                    }
                    break;
                }
            }
        }
        return null;
    }

    public static final boolean isLayoutVisible(@NotNull FocusNode focusNode) {
        LayoutElement layoutNode;
        LayoutElement placedNode;
        LayoutCoordinator coordinator = focusNode.h;
        // True only when h exists and its layoutNode is both placed and attached. h and layoutNode
        // are read a second time before the attached check.
        if (coordinator != null && (placedNode = coordinator.layoutNode) != null && placedNode.isPlaced()) {
            LayoutCoordinator currentCoordinator = focusNode.h;
            return (currentCoordinator == null || (layoutNode = currentCoordinator.layoutNode) == null || !layoutNode.isAttached()) ? false : true;
        }
        return false;
    }
}
