package unnamed;

/**
 * An option dialog's owner, as the dialog's confirm button uses it: the owner's listener gets the
 * confirmed value, and the dismiss listener marks the choice as confirmed.
 */
public abstract class PromptController {
    public Owner owner;

    public static final class Owner {
        public ConfirmListener listener;
    }

    public interface ConfirmListener {
        void onConfirmed(String value);
    }

    public abstract class DismissListener {
        public boolean confirmed;
    }
}
