package unnamed;

/** The dialog host a {@link DialogPresenter} accepts: shows fragments and hears dismiss requests. */
public interface DialogHostImpl extends DialogPresenter.DialogHost {
}
