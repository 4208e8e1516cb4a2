/*
 * Groups constraint widgets that form a chain along one orientation, and lets groups merge through
 * linkedId. attachTo finds the group whose id equals linkedId and hands it this group's widgets
 * through linkTo, which also rewrites each widget's group id. A group with no widgets is removed
 * from the shared list. measureChain loads the container and the chain widgets into a
 * LinearSystem, solves it and returns the container's extent on one axis.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Represent a Chain group
 */
public final class ChainGroup {
    public int orientation;
    public ArrayList<ConstraintWidget> widgets;

    public int id;
    /**
     * -1 means there is no linked group; attachTo then only performs its empty-group check.
     */
    public int linkedId;

    public ArrayList<Measurement> measurements;

    /**
     * Moves this group's widgets into the linked group, if there is one,
     * and removes this group from the list when it has no widgets.
     *
     * @param chainGroups ChainGroups
     */
    public void attachTo(ArrayList<ChainGroup> chainGroups) {
        // Size is taken before linking; linkTo adds to the other group's list, not to this one.
        int size = widgets.size();
        if (linkedId != -1 && size > 0) {
            for (int i = 0; i < chainGroups.size(); i++) {
                ChainGroup chainGroup = chainGroups.get(i);
                if (linkedId == chainGroup.id) {
                    linkTo(orientation, chainGroup);
                }
            }
        }
        if (size == 0) {
            chainGroups.remove(this);
        }
    }

    /**
     * Returns a measured length of the chain
     *
     * @param system      system
     * @param orientation 0 to measure the horizontal chain, otherwise the vertical one
     * @return returns a measured chain length
     */
    public int measureChain(LinearSystem system, int orientation) {
        int left = 0, top = 0, n, start, end;
        ArrayList<ConstraintWidget> chain = widgets;
        int length = chain.size();
        // An empty chain returns 0 before the solver is touched.
        if (length == 0) return 0;
        // The first widget's parent must be a ConstraintWidgetContainer, or the cast fails.
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) chain.get(0).parent;
        // Cleared first so that variables from an earlier measurement do not leak into this one.
        system.reset();
        container.addToSolver(system, false);
        for (n = 0; n < chain.size(); n++) {
            ConstraintWidget widget = chain.get(n);
            widget.addToSolver(system, false);
        }
        if (orientation == 0 && container.horizontalChainsSize > 0) ChainConstraintApplier.applyChainConstraints(container, system, chain, 0);
        if (orientation == 1 && container.verticalChainsSize > 0) ChainConstraintApplier.applyChainConstraints(container, system, chain, 1);
        // A failed solve is only printed; the values read below are whatever the solver then
        // holds.
        try {
            system.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }

        measurements = new ArrayList<>();
        for (n = 0; n < chain.size(); n++) {
            ConstraintWidget widget = chain.get(n);
            Measurement dims = new Measurement();
            WeakReference<ConstraintWidget> weakWidget = new WeakReference<>(widget);
            left = LinearSystem.getObjectVariableValue(widget.left);
            top = LinearSystem.getObjectVariableValue(widget.top);
            start = LinearSystem.getObjectVariableValue(widget.right);
            end = LinearSystem.getObjectVariableValue(widget.bottom);
            int bottom = LinearSystem.getObjectVariableValue(widget.baseline);
            measurements.add(dims);
        }
        // The result is the container's span, not a sum over widgets: for example, container left
        // 0 and right 320 give 320. Any orientation other than 0 measures top to bottom, and the
        // system is reset again afterwards.
        if (orientation == 0) {
            start = LinearSystem.getObjectVariableValue(container.left);
            end = LinearSystem.getObjectVariableValue(container.right);
            system.reset();
        } else {
            start = LinearSystem.getObjectVariableValue(container.top);
            end = LinearSystem.getObjectVariableValue(container.bottom);
            system.reset();
        }
        return end - start;
    }

    /**
     * Adds this group's widgets to the given group and links to it.
     *
     * @param splitOrientation Orientation
     * @param group            ChainGroup
     */
    public void linkTo(int splitOrientation, ChainGroup group) {
        for (ConstraintWidget widget : widgets) {
            if (!group.widgets.contains(widget)) group.widgets.add(widget);
            // Orientation 0 sets the horizontal group id; any other value sets the vertical one.
            if (splitOrientation == 0) widget.horizontalGroup = group.id;
            else widget.verticalGroup = group.id;
        }
        linkedId = group.id;
    }


    @Override
    public String toString() {
        String str = this.orientation == 0 ? "Horizontal" : this.orientation == 1 ? "Vertical" : this.orientation == 2 ? "Both" : "Unknown";
        str += " [" + id + "] <";
        for (ConstraintWidget widget : widgets)
            str = AdNetworkFeedUtils.newBuilder(str, " ").append(widget.debugName).toString();
        return KeyUtil.concat(str, " >");
    }

    public static int instanceCount;

    public final class Measurement {
    }
}
