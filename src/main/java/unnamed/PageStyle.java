package unnamed;

/**
 * How a page asks its host to style the bars around it.
 */
public enum PageStyle {
    DEFAULT,
    FOOTBALL
}
