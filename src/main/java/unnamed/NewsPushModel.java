package unnamed;

/**
 * The content model of a news push, as its stats name it.
 */
public final class NewsPushModel {
    private NewsPushModel() {
    }

    public enum Type {
        NEWS_LIST
    }
}
