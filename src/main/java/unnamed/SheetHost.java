package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Hands out the sheet manager of the activity a context belongs to (one per activity, showing its
 * sheets over the activity's content view). An activity answers
 * {@code getSystemService(SERVICE)} with {@code SheetHost.from(this)}.
 */
public final class SheetHost {
    public static final String SERVICE = "com.opera.android.ui.SHEET_QUEUE_SERVICE";
    private static final WeakHashMap<Activity, ItemAdapter> MANAGERS = new WeakHashMap<>();

    /** The change policy of the snapshot states made through UiUtils (DelegatingMeasurePolicy): an equal value is no change. */
    public static final SnapshotMutationPolicy<Object> statePolicy = SnapshotStateKt.structuralEqualityPolicy();

    private SheetHost() {
    }

    @NonNull
    public static ItemAdapter from(@NonNull Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            Object service = context.getSystemService(SERVICE);
            if (service instanceof ItemAdapter) {
                return (ItemAdapter) service;
            }
            throw new IllegalArgumentException("No activity for sheets: " + context);
        }
        Activity activity = (Activity) c;
        ItemAdapter manager = MANAGERS.get(activity);
        if (manager == null) {
            manager = new ItemAdapter(null);
            manager.container = new WeakReference<>(activity.findViewById(android.R.id.content));
            MANAGERS.put(activity, manager);
        }
        return manager;
    }
}
