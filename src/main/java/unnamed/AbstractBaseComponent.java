/*
 * Abstract base joining ComponentBase with the ReviewService interface and exposing a zero flags
 * constant.
 */
package unnamed;

public abstract class AbstractBaseComponent extends ComponentBase implements ReviewService {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }
}
