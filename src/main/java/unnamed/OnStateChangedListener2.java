package unnamed;

/**
 * Callback told of a change to a single boolean state.
 */
public interface OnStateChangedListener2 {
    void onChanged(boolean value);
}
