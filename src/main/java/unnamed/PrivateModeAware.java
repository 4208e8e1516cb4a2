package unnamed;

/**
 * A view that shows itself differently while the browser is in private mode.
 */
public interface PrivateModeAware {
    void setPrivateMode(boolean privateMode);
}
