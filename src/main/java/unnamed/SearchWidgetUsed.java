package unnamed;

/** Event: the search widget was used. */
public final class SearchWidgetUsed {
}
