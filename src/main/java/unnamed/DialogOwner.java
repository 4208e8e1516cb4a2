package unnamed;

/** The component a {@link DialogPresenter} shows its dialogs for. */
public interface DialogOwner {
}
