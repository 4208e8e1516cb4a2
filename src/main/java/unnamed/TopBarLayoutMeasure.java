/*
 * Measures a scaffold-style Compose layout in a fixed order: top bar, snackbar, FAB, bottom bar,
 * main content. Each slot is subcomposed, its children are measured, and the tallest, or for the
 * FAB also the widest, child gives the slot's size. The order is required because the FAB
 * placement feeds the bottom bar's content, and the bar results feed the main content's slot. All
 * placeables and the derived offsets then go to a ScaffoldPlacer inside a layout that takes the
 * full maximum width and height.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopBarLayoutMeasure extends LambdaBase implements Function2 {
    public final Function2<ComposeContext, Integer, Unit> topBarContent;
    public final ComposableLambdaImpl snackbarContent;
    public final Function2<ComposeContext, Integer, Unit> fabContent;
    /**
     * 0 places the FAB at the start edge and 2 at the end edge, both honouring layout direction;
     * any other value centres it.
     */
    public final int fabPosition;
    /**
     * Read only when a bottom bar was measured; it then changes how far the FAB sits from the
     * bottom.
     */
    public final boolean fabDocked;
    /**
     * Gives the left, right and bottom insets in pixels. They shrink the snackbar and FAB
     * constraints, and the bottom inset is a fallback offset when no bar or FAB exists.
     */
    public final SizeProvider insets;
    public final Function2<ComposeContext, Integer, Unit> bottomBarContent;
    public final ComposableLambdaImpl mainContent;

    public TopBarLayoutMeasure(Function2 topBar, ComposableLambdaImpl snackbar, Function2 fab, int fabPosition, boolean fabDocked, SizeProvider paddingValues, Function2 bottomBar, ComposableLambdaImpl content) {
        super(2);
        this.topBarContent = topBar;
        this.snackbarContent = snackbar;
        this.fabContent = fab;
        this.fabPosition = fabPosition;
        this.fabDocked = fabDocked;
        this.insets = paddingValues;
        this.bottomBarContent = bottomBar;
        this.mainContent = content;
    }

    /**
     * The first argument must be a SlotMeasureScope and the second a LayoutConstraints wrapper;
     * the result is the layout built at the end.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SlotMeasureScope scope = (SlotMeasureScope) obj;
        long constraints = ((LayoutConstraints) obj2).value;
        // The final layout uses these maxima, so the scaffold always fills the largest size it is
        // allowed.
        int layoutWidth = LayoutConstraints.maxWidth(constraints);
        int layoutHeight = LayoutConstraints.maxHeight(constraints);
        // Every slot's constraints start from this copy of the incoming constraints.
        long looseConstraints = LayoutConstraints.copy(constraints, 0, 0, 0, 0, 10);

        List<SlotMeasurable> topBarMeasurables = scope.subcompose(ScaffoldSlot.TopBar, this.topBarContent);
        ArrayList topBarPlaceables = new ArrayList<>(topBarMeasurables.size());
        int topBarCount = topBarMeasurables.size();
        for (int i = 0; i < topBarCount; i++) {
            topBarPlaceables.add(topBarMeasurables.get(i).measure(looseConstraints));
        }
        Object tallestTopBar;
        // Picks the tallest top bar child. Only a strictly greater height replaces the current
        // pick, so ties keep the earliest: heights [56, 64, 64] choose the second child, with 64.
        // An empty slot gives null and a height of 0.
        if (topBarPlaceables.isEmpty()) {
            tallestTopBar = null;
        } else {
            tallestTopBar = topBarPlaceables.get(0);
            int maxHeight = ((MeasuredSlot) tallestTopBar).height;
            int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(topBarPlaceables);
            if (1 <= lastIndex) {
                int index = 1;
                while (true) {
                    Object candidate = topBarPlaceables.get(index);
                    int candidateHeight = ((MeasuredSlot) candidate).height;
                    if (maxHeight < candidateHeight) {
                        tallestTopBar = candidate;
                        maxHeight = candidateHeight;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        }
        MeasuredSlot topBarPlaceable = (MeasuredSlot) tallestTopBar;
        int topBarHeight = topBarPlaceable != null ? topBarPlaceable.height : 0;

        // Snackbar and FAB are measured inside the horizontal and bottom insets.
        List<SlotMeasurable> snackbarMeasurables = scope.subcompose(ScaffoldSlot.Snackbar, this.snackbarContent);
        ArrayList snackbarPlaceables = new ArrayList<>(snackbarMeasurables.size());
        int snackbarCount = snackbarMeasurables.size();
        for (int i = 0; i < snackbarCount; i++) {
            // The insets are subtracted from the loose bounds: left 16 and right 16 take 32 off
            // the width, and a bottom inset of 24 takes 24 off the height.
            snackbarPlaceables.add(snackbarMeasurables.get(i).measure(ConstraintUtils.offset(
                    -this.insets.getLeft(scope, scope.getLayoutDirection()) - this.insets.getRight(scope, scope.getLayoutDirection()),
                    -this.insets.getBottom(scope), looseConstraints)));
        }
        Object tallestSnackbar;
        if (snackbarPlaceables.isEmpty()) {
            tallestSnackbar = null;
        } else {
            tallestSnackbar = snackbarPlaceables.get(0);
            int maxHeight = ((MeasuredSlot) tallestSnackbar).height;
            int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(snackbarPlaceables);
            if (1 <= lastIndex) {
                int index = 1;
                while (true) {
                    Object candidate = snackbarPlaceables.get(index);
                    int candidateHeight = ((MeasuredSlot) candidate).height;
                    if (maxHeight < candidateHeight) {
                        tallestSnackbar = candidate;
                        maxHeight = candidateHeight;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        }
        MeasuredSlot snackbarPlaceable = (MeasuredSlot) tallestSnackbar;
        int snackbarHeight = snackbarPlaceable != null ? snackbarPlaceable.height : 0;

        List<SlotMeasurable> fabMeasurables = scope.subcompose(ScaffoldSlot.Fab, this.fabContent);
        ArrayList fabPlaceables = new ArrayList<>(fabMeasurables.size());
        int fabCount = fabMeasurables.size();
        for (int i = 0; i < fabCount; i++) {
            fabPlaceables.add(fabMeasurables.get(i).measure(ConstraintUtils.offset(
                    -this.insets.getLeft(scope, scope.getLayoutDirection()) - this.insets.getRight(scope, scope.getLayoutDirection()),
                    -this.insets.getBottom(scope), looseConstraints)));
        }
        FabLayoutInfo fabPlacement;
        // With no FAB children, measuring still happened but there is no placement and no FAB
        // offset.
        if (!fabPlaceables.isEmpty()) {
            Object widestFab;
            if (fabPlaceables.isEmpty()) {
                widestFab = null;
            } else {
                widestFab = fabPlaceables.get(0);
                // Width and height are picked separately, so they may come from different FAB
                // children.
                int maxWidth = ((MeasuredSlot) widestFab).width;
                int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(fabPlaceables);
                if (1 <= lastIndex) {
                    int index = 1;
                    while (true) {
                        Object candidate = fabPlaceables.get(index);
                        int candidateWidth = ((MeasuredSlot) candidate).width;
                        if (maxWidth < candidateWidth) {
                            maxWidth = candidateWidth;
                            widestFab = candidate;
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
            }
            MeasuredSlot widestFabPlaceable = (MeasuredSlot) widestFab;
            int fabWidth = widestFabPlaceable != null ? widestFabPlaceable.width : 0;

            Object tallestFab;
            if (fabPlaceables.isEmpty()) {
                tallestFab = null;
            } else {
                tallestFab = fabPlaceables.get(0);
                int maxHeight = ((MeasuredSlot) tallestFab).height;
                int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(fabPlaceables);
                if (1 <= lastIndex) {
                    int index = 1;
                    while (true) {
                        Object candidate = fabPlaceables.get(index);
                        int candidateHeight = ((MeasuredSlot) candidate).height;
                        if (maxHeight < candidateHeight) {
                            maxHeight = candidateHeight;
                            tallestFab = candidate;
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
            }
            MeasuredSlot tallestFabPlaceable = (MeasuredSlot) tallestFab;
            int fabHeight = tallestFabPlaceable != null ? tallestFabPlaceable.height : 0;

            // A FAB with zero width or height counts as absent, which changes both the bottom bar
            // content and the snackbar offset.
            if (fabWidth != 0 && fabHeight != 0) {
                int position = this.fabPosition;
                boolean isStart = position == 0;
                LayoutDir ltr = LayoutDir.Ltr;
                int fabLeft;
                // With layoutWidth 1080, fabWidth 168 and spacing of 48px: start in LTR gives 48,
                // start in RTL gives 1080 - 48 - 168 = 864, centred gives (1080 - 168) / 2 = 456,
                // and end mirrors start.
                if (isStart) {
                    if (scope.getLayoutDirection() == ltr) {
                        fabLeft = scope.toPx(ScaffoldDimens.FAB_SPACING);
                    } else {
                        fabLeft = layoutWidth - scope.toPx(ScaffoldDimens.FAB_SPACING) - fabWidth;
                    }
                } else if (position != 2) {
                    fabLeft = (layoutWidth - fabWidth) / 2;
                } else if (scope.getLayoutDirection() != ltr) {
                    fabLeft = scope.toPx(ScaffoldDimens.FAB_SPACING);
                } else {
                    fabLeft = layoutWidth - scope.toPx(ScaffoldDimens.FAB_SPACING) - fabWidth;
                }
                // Only the left edge and height are kept; the vertical position is worked out
                // below as a distance from the bottom.
                fabPlacement = new FabLayoutInfo(fabLeft, fabHeight);
            } else {
                fabPlacement = null;
            }
        } else {
            fabPlacement = null;
        }

        // The bottom bar's content receives the FAB placement, which is why the FAB must be
        // measured first.
        BottomBarSlotContent bottomBarSlot = new BottomBarSlotContent(fabPlacement, this.bottomBarContent);
        List<SlotMeasurable> bottomBarMeasurables = scope.subcompose(ScaffoldSlot.BottomBar, new ComposableLambdaImpl(424088350, true, bottomBarSlot));
        ArrayList bottomBarPlaceables = new ArrayList<>(bottomBarMeasurables.size());
        int bottomBarCount = bottomBarMeasurables.size();
        for (int i = 0; i < bottomBarCount; i++) {
            // Bottom bar children get the loose constraints without the inset reduction used for
            // the snackbar and FAB.
            bottomBarPlaceables.add(bottomBarMeasurables.get(i).measure(looseConstraints));
        }
        Object tallestBottomBar;
        if (bottomBarPlaceables.isEmpty()) {
            tallestBottomBar = null;
        } else {
            tallestBottomBar = bottomBarPlaceables.get(0);
            int maxHeight = ((MeasuredSlot) tallestBottomBar).height;
            int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(bottomBarPlaceables);
            if (1 <= lastIndex) {
                int index = 1;
                while (true) {
                    Object candidate = bottomBarPlaceables.get(index);
                    int candidateHeight = ((MeasuredSlot) candidate).height;
                    if (maxHeight < candidateHeight) {
                        maxHeight = candidateHeight;
                        tallestBottomBar = candidate;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        }
        MeasuredSlot bottomBarPlaceable = (MeasuredSlot) tallestBottomBar;
        // Kept as Integer so that no bottom bar (null) differs from a bar of height 0. The FAB
        // offset, the snackbar offset and the main content all rely on this.
        Integer bottomBarHeight = bottomBarPlaceable != null ? bottomBarPlaceable.height : null;

        Integer fabOffsetFromBottom;
        if (fabPlacement != null) {
            int placementHeight = fabPlacement.height;
            int base;
            int extra;
            // Without a bar: spacing + FAB height + bottom inset. Docked: bar height + half the
            // FAB height, so bar 168 and FAB 168 give 252. Otherwise: bar height + FAB height +
            // spacing.
            if (bottomBarHeight == null) {
                base = scope.toPx(ScaffoldDimens.FAB_SPACING) + placementHeight;
                extra = this.insets.getBottom(scope);
            } else if (this.fabDocked) {
                base = bottomBarHeight;
                extra = placementHeight / 2;
            } else {
                base = bottomBarHeight.intValue() + placementHeight;
                extra = scope.toPx(ScaffoldDimens.FAB_SPACING);
            }
            fabOffsetFromBottom = extra + base;
        } else {
            fabOffsetFromBottom = null;
        }
        // No snackbar gives 0. Otherwise its height is added to the FAB offset, or else the bar
        // height, or else the bottom inset: a 48px snackbar over a 252 FAB offset gives 300.
        int snackbarOffsetFromBottom = snackbarHeight != 0
                ? snackbarHeight + (fabOffsetFromBottom != null ? fabOffsetFromBottom.intValue() : bottomBarHeight != null ? bottomBarHeight.intValue() : this.insets.getBottom(scope)) : 0;
        // Only the top bar height is removed; the bottom bar and insets are handled inside the
        // main content slot.
        int bodyContentHeight = layoutHeight - topBarHeight;

        // The main slot gets the measured bar placeables and bottomBarHeight, so it has to be
        // subcomposed after both bars.
        MainSlotContent mainSlot = new MainSlotContent(this.insets, scope, topBarPlaceables, bottomBarPlaceables, bottomBarHeight, this.mainContent);
        List<SlotMeasurable> bodyMeasurables = scope.subcompose(ScaffoldSlot.MainContent, new ComposableLambdaImpl(-570781649, true, mainSlot));
        ArrayList bodyPlaceables = new ArrayList<>(bodyMeasurables.size());
        int bodyCount = bodyMeasurables.size();
        for (int i = 0; i < bodyCount; i++) {
            // Each body child is measured with looseConstraints copied with bodyContentHeight.
            bodyPlaceables.add(bodyMeasurables.get(i).measure(LayoutConstraints.copy(looseConstraints, 0, 0, 0, bodyContentHeight, 7)));
        }
        // The placer receives every slot's placeables and the computed heights and offsets; the
        // null FAB values mean there is no FAB to place.
        return MultiListener.layout(scope, layoutWidth, layoutHeight, new ScaffoldPlacer(bodyPlaceables, topBarPlaceables, snackbarPlaceables,
                bottomBarPlaceables, fabPlaceables, topBarHeight, layoutHeight, snackbarOffsetFromBottom, bottomBarHeight, fabPlacement, fabOffsetFromBottom));
    }
}
