package unnamed;

/**
 * Callback that receives each new ViewState.
 */
public interface ViewEventListener {

    void onChanged(ViewState viewState);
}
