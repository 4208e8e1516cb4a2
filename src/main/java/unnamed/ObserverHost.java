package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

/**
 * A dialog that holds a value for its observer: a click on its button (SwitchClickListener kind 4)
 * dismisses it and then hands the value on.
 */
public class ObserverHost<T> extends DialogFragment {
    public Observer<T> observer;
    public T value;
}
