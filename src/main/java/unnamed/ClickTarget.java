package unnamed;

/**
 * Something that acts on a tap of its view (OnClickDispatcher kind 2 hands the click on).
 */
public interface ClickTarget {
    void handleClick();
}
