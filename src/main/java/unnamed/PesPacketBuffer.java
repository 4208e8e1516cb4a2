/*
 * Byte buffer that starts collecting when startIfMatches receives its own pid and keeps appended
 * byte ranges while started. trimTail closes it by dropping trailing bytes and setting finished.
 * The constructor writes the first three bytes, and the payload starts after them at index 3.
 */
package unnamed;

import java.util.Arrays;

/**
 * Collects the data of units with a given id, after a three-byte start prefix.
 */
public final class PesPacketBuffer {
  public byte[] data;
  public int writePosition;
  public boolean started;
  public boolean finished;
  public final int pid;

  public PesPacketBuffer(int pid) {
    this.pid = pid;
    data = new byte[131];
    data[2] = 1;
  }

  public void append(byte[] data, int start, int end) {
    if (started) {
      int readLength = end - start;
      // Grows to twice the needed size. Example: with writePosition 100, appending 50 bytes needs
      // 150, which is more than 131, so the array becomes 300 bytes with its earlier contents
      // kept.
      if (this.data.length < writePosition + readLength) {
        this.data = Arrays.copyOf(this.data, (writePosition + readLength) * 2);
      }
      System.arraycopy(data, start, this.data, writePosition, readLength);
      writePosition += readLength;
    }
  }

  /**
   * Returns false and changes nothing when not started; otherwise it moves writePosition back by
   * length and marks the unit finished.
   */
  public boolean trimTail(int length) {
    if (started) {
      writePosition -= length;
      started = false;
      finished = true;
      return true;
    }
    return false;
  }

  public void reset() {
    started = false;
    finished = false;
  }

  public void startIfMatches(int id) {
    // Must not be called while a unit is still being collected.
    Checks.checkState(!started);
    started = id == pid;
    if (started) {
      writePosition = 3 /* start code prefix length */;
      finished = false;
    }
  }
}
