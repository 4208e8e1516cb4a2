package unnamed;

/**
 * The account that a feed item state belongs to.
 */
public final class AccountInfo {
}
