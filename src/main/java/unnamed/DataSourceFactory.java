package unnamed;

/**
 * The source factory a media request (MediaRequest) is made with, which its user only keeps.
 */
public interface DataSourceFactory {
}
