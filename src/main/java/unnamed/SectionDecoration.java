package unnamed;

/** Separates the sections of a cricket team's or league's match list by a thin divider, none after the last. */
public final class SectionDecoration extends DividerDecoration {
    public SectionDecoration() {
        super(false);
    }
}
