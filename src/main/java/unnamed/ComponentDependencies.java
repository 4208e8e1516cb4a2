package unnamed;

/**
 * The dependencies that the application component hands on to the components built under it.
 */
public interface ComponentDependencies {
}
