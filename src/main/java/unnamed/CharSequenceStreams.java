package unnamed;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public final class CharSequenceStreams {
  /**
   * Streams the char values of the sequence as a j$ IntStream.
   */
  public static IntStream stream(CharSequence string) {
    return IntStream$VivifiedWrapper.convert(string.chars());
  }
}
