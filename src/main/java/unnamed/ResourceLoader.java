/*
 * Defers one of two loads until invoked, with kind choosing which. Kind 0 turns the target array
 * into a list, and any other kind loads the semi-bold font with the target's context. If the
 * target's type does not fit its kind, invoke throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ResourceLoader implements Function0 {
    public final Object target;
    public final int kind;

    public ResourceLoader(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Preconditions3.asList((Object[]) this.target);
            default:
                Context context = ((AppServices) this.target).context;
                return TypedValueHolder.loadFont(PoppinsFonts.poppins_semi_bold, context);
        }
    }

    /** Told when a resource fails to load, with the failure's code (DeferredAction4 kind 0). */
    public interface LoadCallback {
        void onLoadFailed(int code);
    }
}
