/*
 * Kotlin three-argument function that ignores its arguments, releases the held ResourceHandle2 and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ReleaseAction implements Function3 {

    public final ResourceHandle2 resource;

    public ReleaseAction(ResourceHandle2 resource) {
        this.resource = resource;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        resource.release();
        return Unit.INSTANCE;
    }
}
