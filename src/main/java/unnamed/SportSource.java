package unnamed;

/**
 * A sports card source: its buffer id, its two titles, its discipline and its status (1 hides
 * the tab).
 */
public final class SportSource extends SourceInfo {
    public final int id;
    public final String name;
    public final String title;
    public final SportType type;
    public final int status;

    public SportSource(int id, String name, String title, SportType type, int status) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.type = type;
        this.status = status;
    }
}
