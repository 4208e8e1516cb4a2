/*
 * When invoked with a Composer, renders a list through ListComposables.render, reusing the items
 * and changed flags captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableListLambda implements Function2 {
    public final List<Item> items;
    public final int changedFlags;

    public ComposableListLambda(List<Item> items, int changedFlags) {
        this.items = items;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        Composer managedSet = (Composer) composer;

        ((Integer) changed).intValue();
        // The incoming changed value is unboxed but not used; it must be an Integer or the cast
        // fails. The captured flags get their lowest bit set before passing through
        // MathUtil.updateChangedFlags.
        ListComposables.render(items, managedSet, MathUtil.updateChangedFlags(changedFlags | 1));

        return Unit.INSTANCE;
    }
}
