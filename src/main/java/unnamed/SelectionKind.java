package unnamed;

/** What a selection action button counts: pinned publishers. */
public enum SelectionKind {
    PIN
}
