package unnamed;

/** The answer to a ProfileRequest (ListenerAdapter2's default): its arrival is what updates the "Me" page. */
public final class ProfileResult {
}
