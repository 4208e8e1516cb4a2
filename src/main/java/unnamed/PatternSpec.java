package unnamed;

/** A pattern that a whole input must match (MediaEventsPublisher.matchesPattern); an empty regex matches nothing. */
public final class PatternSpec {
    public final String regex;

    public PatternSpec(String regex) {
        this.regex = regex;
    }
}
