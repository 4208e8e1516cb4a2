/*
 * Declares an input that extends DataReader with a separate peek position, so bytes can be looked
 * at ahead and then read, skipped or read in full; the allowEndOfInput variants return a boolean.
 */
package unnamed;

import java.io.IOException;

public interface ExtractorInput extends DataReader {

  void advancePeekPosition(int length) throws IOException;

  void resetPeekPosition();

  long getPeekPosition();

  long getPosition();

  long getLength();

  boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException;

  void readFully(byte[] target, int offset, int length) throws IOException;

  boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException;

  void peekFully(byte[] target, int offset, int length) throws IOException;

  void skipFully(int length) throws IOException;
}
