/*
 * Binder that, when applied to a transition, binds up to two objects to its owner, each with its
 * own item list, and skips an object that is null. Unapplying passes this binder to the
 * transition's dispatch method.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class DisposableBinder extends BinderBase {

    public final BinderOwner owner;
    public final Object first;
    public final ArrayList firstItems;
    public final Object second;
    public final ArrayList secondItems;

    public DisposableBinder(final BinderOwner owner, final Object first, final ArrayList firstItems, final Object second, final ArrayList secondItems) {
        this.owner = owner;
        this.first = first;
        this.firstItems = firstItems;
        this.second = second;
        this.secondItems = secondItems;
    }

    @Override
    public final void apply(@NonNull final TransitionBase transition) {
        final BinderOwner owner = this.owner;
        final Object first = this.first;
        // The first object is bound before the second, and both calls pass null as the third
        // argument.
        if (first != null) {
            owner.bind(first, this.firstItems, null);
        }
        final Object second = this.second;
        if (second != null) {
            owner.bind(second, this.secondItems, null);
        }
    }

    @Override
    public final void unapply(@NonNull final TransitionBase transition) {
        transition.dispatch(this);
    }
}
