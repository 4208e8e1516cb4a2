package unnamed;

/**
 * Marks a dialog that covers the whole screen: BaseDialog holds the activity in portrait while
 * such a dialog is started.
 */
public interface FullScreenDialog {
}
