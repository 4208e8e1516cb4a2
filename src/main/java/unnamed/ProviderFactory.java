/*
 * Builds a new j4f on every zza call from the values of two nested providers and a Context reached
 * through the third object.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements nze {

    public ProviderFactory(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public Object zza() {
        // The untyped fields are cast on each call, so a wrong type fails here.
        Object firstValue = ((nze) this.first).zza();
        t2f secondValue = (t2f) ((nze) this.second).zza();
        Context context = ((v4f) ((d38) this.third).a).a;
        return new j4f((c7f) firstValue, secondValue, context);
    }
}
