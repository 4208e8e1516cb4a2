package unnamed;

/**
 * An RSS card source: its buffer id, its two titles, the author ids it follows and its status
 * (1 hides the tab).
 */
public final class RssSource extends SourceInfo {
    public final int id;
    public final String name;
    public final String title;
    public final int[] authors;
    public final int status;

    public RssSource(int id, String name, String title, int[] authors, int status) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.authors = authors;
        this.status = status;
    }
}
