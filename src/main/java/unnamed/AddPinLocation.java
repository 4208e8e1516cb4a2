package unnamed;

/** Where the publisher settings were opened to add pins from. */
public enum AddPinLocation {
    FOLLOW_PAGE
}
