package unnamed;

/**
 * Base of the events that concern one browser tab: the tab they were posted for.
 */
public class WrapperBase {
    public final Object tab;

    public WrapperBase(Object tab) {
        this.tab = tab;
    }
}
