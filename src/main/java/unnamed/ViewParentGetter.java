/*
 * Wraps ViewParent.getParent as a one-argument Kotlin function reference, shared through GETTER,
 * so callers can pass getParent as a function value.
 */
package unnamed;

import android.view.ViewParent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ViewParentGetter extends FunctionReferenceImpl implements Function1 {
    public static final ViewParentGetter GETTER = new ViewParentGetter(1, ViewParent.class, "getParent", "getParent()Landroid/view/ViewParent;", 0);

    public ViewParentGetter(
            int arity, Class owner, String name, String signature, int arg) {
        super(arity, owner, name, signature, arg);
    }

    @Override
    public final Object invoke(Object viewParent) {
        // The argument is cast to ViewParent, so any other type throws ClassCastException. A
        // parent that has no parent of its own returns null.
        return ((ViewParent) viewParent).getParent();
    }
}
