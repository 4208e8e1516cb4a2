package unnamed;

/**
 * The url filter of the application component, made from the UrlHandler module's number of stages.
 */
public final class UrlFilter {
    public final int stages;

    public UrlFilter(int stages) {
        this.stages = stages;
    }
}
