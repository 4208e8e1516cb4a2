package unnamed;

import java.util.stream.IntStream;

public final class CharSequenceStreams {
  /**
   * Streams the char values of the sequence as an IntStream.
   */
  public static IntStream stream(CharSequence string) {
    return string.chars();
  }
}
