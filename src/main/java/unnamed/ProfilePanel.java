package unnamed;

/** The "Me" page's user panel, as ProfileFragment declares it (its profilePanel field; nothing reads or sets it). */
public final class ProfilePanel {
}
