package unnamed;

/**
 * The JSON configuration that serializer holders are made for.
 */
public final class JsonConfig {
}
