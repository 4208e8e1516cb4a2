package unnamed;

/**
 * Starts something, such as a set of animations.
 */
public abstract class StarterBase {

    public final boolean flag;

    public StarterBase(boolean flag) {
        this.flag = flag;
    }

    public abstract void start();
}
