package unnamed;

/**
 * The base of a news card (NewsItemCard), made through its five-argument constructor.
 */
public abstract class BaseCard {
    protected BaseCard(Object first, Object second, Object third, Object fourth, Object fifth) {
    }
}
