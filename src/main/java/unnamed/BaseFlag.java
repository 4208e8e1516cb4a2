package unnamed;

/**
 * One consent decision of the user: the id of the purpose or feature it is about, and whether
 * consent was given (null while undecided).
 */
public interface BaseFlag {
    int getId();

    Boolean getConsent();
}
