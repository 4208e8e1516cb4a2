/*
 * ContextWrapper subtype used as a marker: validateContext accesses resources only for contexts
 * that are neither this type nor backed by SafeResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

public final class SafeContextWrapper extends ContextWrapper {

    protected SafeContextWrapper() {
        super(null);
    }


    public static final Object placeholder = null;

    public static void validateContext(@NonNull Context context) {

        // Either marker means the resource access below is skipped.
        boolean unsafeOperationMustBeSkipped =
                context instanceof SafeContextWrapper
                        || context.getResources() instanceof SafeResources;

        if (!unsafeOperationMustBeSkipped) {
            // Fetches the context's resources and reads Defaults2.DEFAULT_VALUE.
            context.getResources();
            int fontSize = Defaults2.DEFAULT_VALUE;
        }
    }
}
