package unnamed;

/** Something that offers the user one action (such as a pull-to-refresh) and reports how it ended. */
public interface ActionPrompt {
    /** Hears whether the action was taken, cancelled, or the prompt went away without either. */
    interface Listener {
        void onAction();

        void onCancel();

        void onDismiss();
    }
}
