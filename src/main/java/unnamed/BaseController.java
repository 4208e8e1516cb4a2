package unnamed;

/**
 * A controller that reports ad results to its listener.
 */
public class BaseController {

    public final AdListener2 listener;

    public BaseController(AdListener2 listener) {
        this.listener = listener;
    }
}
