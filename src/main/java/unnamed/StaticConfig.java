package unnamed;

/**
 * The process-wide log level of the text forwarding (ActionRunnable10 kind 4 reads it before it
 * hands a text on); 0 logs nothing.
 */
public final class StaticConfig {
    public static int level;
}
