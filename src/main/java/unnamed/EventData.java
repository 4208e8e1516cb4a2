package unnamed;

/**
 * An event's data as ArticleEligibilityCheck checks it: its ids, its state and its optional details.
 */
public interface EventData {
    boolean hasPrimaryId();

    boolean hasSecondaryId();

    boolean hasState();

    boolean hasDetails();

    Details getDetails();

    /** The event's details: a name and a version. */
    interface Details {
        boolean hasName();

        boolean hasVersion();
    }
}
