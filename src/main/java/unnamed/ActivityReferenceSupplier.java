/*
 * Supplies the Activity held by a PageAdSection's activityRef on each get call, returning null
 * when no reference is set or the reference has been cleared.
 */
package unnamed;

import android.app.Activity;

import com.opera.android.ads.PageAdSection;

import java.lang.ref.Reference;
import java.util.function.Supplier;

public final class ActivityReferenceSupplier
implements Supplier {
    public final PageAdSection section;

    public ActivityReferenceSupplier(PageAdSection pageAdSection) {
        this.section = pageAdSection;
    }

    @Override
    public final Object get() {
        Reference activityRef = this.section.activityRef;
        return activityRef != null ? (Activity)activityRef.get() : null;
    }
}
