package unnamed;

import java.io.IOException;

/**
 * Parses a value from the reader.
 */
public interface ValueParser<V> {
  /**
   * The caller's scale factor is passed in with the reader on each call.
   */
  V parse(com.squareup.moshi.JsonReader reader, float scale) throws IOException;
}
