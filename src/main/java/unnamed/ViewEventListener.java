package unnamed;

/**
 * Callback that receives each new ViewState.
 */
public interface ViewEventListener {

    void onChanged(ViewState viewState);

    /** Injects a dialog fragment on its first attach (HiltDialogFragment): it has nothing to inject. */
    default void onChanged(InjectableDialogFragment fragment) {
    }
}
