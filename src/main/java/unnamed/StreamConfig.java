package unnamed;

/** The configuration a {@link StreamProvider2} hands out (ConfigProvider2: the one it was made with). */
public interface StreamConfig {
}
