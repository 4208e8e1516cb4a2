/*
 * Base fragment that keeps selection listeners in a LinkedHashSet, so duplicate listeners are
 * ignored and the rest keep their insertion order.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.LinkedHashSet;

public abstract class DatePickerFragment<S> extends Fragment {

    public final LinkedHashSet<OnSelectionChangedListener<S>> listeners = new LinkedHashSet<>();

    public void addSelectionListener(OnSelectionChangedListener<S> listener) {
        listeners.add(listener);
    }
}
