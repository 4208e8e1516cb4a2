package unnamed;

/** Bus event: search suggestions (BaseEventRouter subscribes to it by class). */
public final class SearchSuggestionsEvent {
}
