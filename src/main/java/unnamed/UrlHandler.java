package unnamed;

/**
 * Module that the application hands the component with the number of its url handling stages.
 */
public final class UrlHandler {
    public final int stages;

    public UrlHandler(int stages) {
        this.stages = stages;
    }
}
