package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.g$c;

import java.util.LinkedHashSet;

public abstract class DatePickerFragment<S> extends Fragment {

    /**
     * A LinkedHashSet keeps listeners in registration order and ignores a listener that is added
     * twice.
     */
    public final LinkedHashSet<SelectionChangeListener<S>> listeners = new LinkedHashSet<>();

    public void addSelectionListener(g$c listener) {
        listeners.add(listener);
    }
}
