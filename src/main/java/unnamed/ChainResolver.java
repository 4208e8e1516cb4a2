/*
 * Groups constraint widgets into chain groups per orientation, where 0 uses horizontal ids and
 * left/right anchors and 1 uses vertical ids and top/bottom/baseline anchors. obtainChain finds,
 * merges or creates the ChainGroup for a widget, stamps its id on the widget and hands each
 * relevant anchor the same group and list. chainGroups is shared, mutable state: groups are looked
 * up by id, added, and removed when merged, and new ids come from the static
 * ChainGroup.instanceCount counter.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainResolver {
    /**
     * Parse out chain widget constraint. Connect all the widgets that are contained by this chain.
     */
    public static ChainGroup obtainChain(ConstraintWidget widget,
                                                     int orientation,
                                                     ArrayList<ChainGroup> chainGroups,
                                                     ChainGroup knownChainGroup) {
        int chainId = orientation == 0
                ? widget.horizontalChainId : widget.verticalChainId;
        // The widget already sits in a chain other than the known one, so that chain is looked up
        // by id and a known group is merged into it. Example: orientation 0, horizontalChainId 5,
        // known group id 2, list holds group 5: group 2 is linked to group 5, removed from the
        // list, and group 5 is used from here on. If no group 5 is listed, the known group is
        // kept.
        if (chainId != -1 && (knownChainGroup == null || chainId != knownChainGroup.id)) {
            ChainGroup resolvedChainGroup = knownChainGroup;
            for (int i = 0; i < chainGroups.size(); i++) {
                ChainGroup chainGroup = chainGroups.get(i);
                if (chainGroup.id == chainId) {
                    resolvedChainGroup = chainGroup;
                    if (knownChainGroup != null) {
                        knownChainGroup.linkTo(orientation, chainGroup);
                        chainGroups.remove(knownChainGroup);
                    }
                    break;
                }
            }
            knownChainGroup = resolvedChainGroup;
        } else {
            // The widget already carries the known group's id, so it is returned at once and the
            // widget is not walked again.
            if (chainId != -1) {
                return knownChainGroup;
            }
        }
        // With no group yet, a container first tries the group of its first child that has a chain
        // id for this orientation; otherwise a fresh group is made.
        if (knownChainGroup == null) {
            if (widget instanceof ChildContainer) {
                ChildContainer container = (ChildContainer) widget;
                int curID = -1;
                // curID is overwritten for each child, but the loop breaks on the first id other
                // than -1, and ends at -1 when no child has one or there are no children.
                for (int i = 0; i < container.childCount; i++) {
                    ConstraintWidget someWidget = container.children[i];

                    if (orientation == 0) {
                        curID = someWidget.horizontalChainId;
                        if (curID != -1) {
                            break;
                        }
                    }
                    if (orientation == 1) {
                        curID = someWidget.verticalChainId;
                        if (curID != -1) {
                            break;
                        }
                    }
                }
                if (curID != -1) {
                    for (int i = 0; i < chainGroups.size(); i++) {
                        ChainGroup chainGroup = chainGroups.get(i);
                        if (chainGroup.id == curID) {
                            knownChainGroup = chainGroup;
                            break;
                        }
                    }
                }
            }
            if (knownChainGroup == null) {
                knownChainGroup = new ChainGroup();
                knownChainGroup.widgets = new ArrayList<>();
                knownChainGroup.measurements = null;
                knownChainGroup.linkedId = -1;
                // Ids come from a static counter shared by every call: a counter of 7 gives id 7
                // and leaves 8.
                knownChainGroup.id = ChainGroup.instanceCount++;
                knownChainGroup.orientation = orientation;
            }
            chainGroups.add(knownChainGroup);
        }
        // This check keeps a widget from being added, and its anchors from being walked, twice.
        if (!knownChainGroup.widgets.contains(widget)) {
            knownChainGroup.widgets.add(widget);
            if (widget instanceof GuidelineWidget) {
                GuidelineWidget guideline = (GuidelineWidget) widget;

                // A guideline's guide anchor joins with the other orientation: 0 becomes 1 and 1
                // becomes 0.
                guideline.guideAnchor.addToChainGroup(guideline.orientation == 0 ? 1 : 0, knownChainGroup, chainGroups);
            }
            // The id is stamped before the anchors are walked, so a later call for this widget
            // with this group returns early.
            int groupId = knownChainGroup.id;
            if (orientation == 0) {
                widget.horizontalChainId = groupId;
                widget.leftAnchor.addToChainGroup(orientation, knownChainGroup, chainGroups);
                widget.rightAnchor.addToChainGroup(orientation, knownChainGroup, chainGroups);
            } else {
                widget.verticalChainId = groupId;
                widget.topAnchor.addToChainGroup(orientation, knownChainGroup, chainGroups);
                widget.bottomAnchor.addToChainGroup(orientation, knownChainGroup, chainGroups);
                widget.baselineAnchor.addToChainGroup(orientation, knownChainGroup, chainGroups);
            }
            widget.centerAnchor.addToChainGroup(orientation, knownChainGroup, chainGroups);
        }
        return knownChainGroup;
    }

    /**
     * Test whether the dimension behavior is fixed or wrap content. If yes, this means the dimension
     * is not dependent on its children.
     *
     * @param horizontalBehaviour The behaviour that a horizontal MATCH_PARENT is checked against.
     * @param verticalBehaviour   The behaviour that a vertical MATCH_PARENT is checked against.
     * @param horizontalFlag      The horizontal dimension behavior to test.
     * @param verticalFlag        The vertical dimension behavior to test.
     * @return True if the horizontal and/or vertical behaviour is fixed or wrap content
     */
    public static boolean isDimensionFixedOrWrap(ConstraintWidget.DimensionBehaviour horizontalBehaviour,
                                                 ConstraintWidget.DimensionBehaviour verticalBehaviour,
                                                 ConstraintWidget.DimensionBehaviour horizontalFlag,
                                                 ConstraintWidget.DimensionBehaviour verticalFlag) {

        // An axis counts when its flag is FIXED or WRAP_CONTENT, or MATCH_PARENT while the
        // matching behaviour is not WRAP_CONTENT.
        boolean isHorizontalFixedOrWrap =
                (horizontalFlag == ConstraintWidget.DimensionBehaviour.FIXED
                        || horizontalFlag == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                        || (horizontalFlag == ConstraintWidget.DimensionBehaviour.MATCH_PARENT
                        && horizontalBehaviour != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT));


        boolean isVerticalFixedOrWrap =
                (verticalFlag == ConstraintWidget.DimensionBehaviour.FIXED
                        || verticalFlag == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                        || (verticalFlag == ConstraintWidget.DimensionBehaviour.MATCH_PARENT
                        && verticalBehaviour != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT));
        // Either axis suffices: horizontal MATCH_PARENT under WRAP_CONTENT fails, yet a FIXED
        // vertical flag still makes the result true.
        return isHorizontalFixedOrWrap || isVerticalFixedOrWrap;
    }
}
