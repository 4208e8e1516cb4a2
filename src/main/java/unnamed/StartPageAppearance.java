package unnamed;

/** Event: the start page look. */
public final class StartPageAppearance {
    public final StartPageStyle style;
    public final StartPageLayout layout;

    public StartPageAppearance(StartPageStyle style, StartPageLayout layout) {
        this.style = style;
        this.layout = layout;
    }
}
