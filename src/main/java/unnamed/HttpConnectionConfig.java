package unnamed;

/** The settings a connection of an HTTP client is made with (HttpClientFactory.create); no first-commit line reads one. */
public abstract class HttpConnectionConfig {
}
