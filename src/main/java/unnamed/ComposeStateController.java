/*
 * Item source that can also check, validate and remove items by a list of types, and toggles
 * loading, visible, enabled and expanded states alongside start and refresh calls.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemSource;

import java.util.List;

public interface ComposeStateController extends ItemSource {
    boolean hasItems(@NonNull List<Object> types);
    @NonNull ValidationResult validate(@NonNull List<Object> types);
    void setLoading(boolean loading);
    void setVisible(boolean visible);
    void setEnabled(boolean enabled);
    void onStart();
    boolean removeItems(@NonNull List<Object> types);
    void setExpanded(boolean expanded);
    void refresh();

    /**
     * Pair of flags returned by validate for a list of types.
     */
    final class ValidationResult {
        public final boolean canSubmit;
        public final boolean canEdit;
        public ValidationResult(boolean canSubmit, boolean canEdit) {
            this.canSubmit = canSubmit;
            this.canEdit = canEdit;
        }
    }
}
