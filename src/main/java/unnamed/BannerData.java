package unnamed;

/**
 * The decoded banner buffer: the football and cricket sections and one key/value entry.
 */
public final class BannerData extends SourceInfo {
    public final Section section;
    public final Section cricket;
    public final AuthorizedDomainsConfig entry;

    public BannerData(Section section, Section cricket, AuthorizedDomainsConfig entry) {
        this.section = section;
        this.cricket = cricket;
        this.entry = entry;
    }

    public static final class Section {
        public final AuthorizedDomainsConfig[] items;

        public Section(AuthorizedDomainsConfig[] items) {
            this.items = items;
        }
    }
}
