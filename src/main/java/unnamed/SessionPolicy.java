package unnamed;

/** The policy of an AbstractSession (its getPolicy). */
public class SessionPolicy {
}
