/*
 * Base StreamProvider2 that always returns the StreamConfig fixed at construction; subclasses
 * supply the rest of the behavior.
 */
package unnamed;

public abstract class ConfigProvider2 implements StreamProvider2 {
  public final StreamConfig config;

  public ConfigProvider2(StreamConfig config) {
      this.config = config;
  }

  @Override
  public final StreamConfig getStream() {
      return config;
  }
}
