/*
 * Decodes the numeric, alphanumeric, byte, Shift_JIS and GB2312 segment modes from a bit stream.
 * Each static method takes a BitSource, a count of characters or bytes, and the builder to append
 * to. Numeric and alphanumeric decoding both map values through the 45-entry table, whose first
 * ten entries are the digits. Byte mode either trusts a hinted ECI charset or guesses one from the
 * bytes, and it also records the raw bytes in byteSegments. The Shift_JIS and GB2312 modes unpack
 * 13-bit values into byte pairs before charset decoding.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitSource;
import com.google.zxing.common.CharacterSetECI;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Turns bit-packed segment payloads into text appended to the caller's builder. Bits are counted
 * before every read, so short input throws FormatException instead of reading past the end.
 */
public final class DataSegmentDecoder {

  /**
   * The index equals the encoded value: 0–9 are digits, 10–35 are letters, then come space and
   * symbols, 45 entries in all.
   */
  public static final char[] ALPHANUMERIC_CHARS =
      "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".toCharArray();

  /**
   * Values of 45 or more throw FormatException rather than indexing past the table.
   */
  public static char toAlphanumericChar(int value) throws FormatException {
    if (value >= ALPHANUMERIC_CHARS.length) {
      throw FormatException.getFormatInstance();
    }
    return ALPHANUMERIC_CHARS[value];
  }

  /**
   * Each pair of characters takes 11 bits and a trailing odd character takes 6. start records
   * where this segment begins, so the FNC1 pass only rewrites text appended here.
   */
  public static void decodeAlphanumeric(BitSource bits, StringBuilder result, int count,
      boolean fc1InEffect) throws FormatException {
    // Read two characters at a time
    int start = result.length();
    while (count > 1) {
      if (bits.available() < 11) {
        throw FormatException.getFormatInstance();
      }
      int nextTwoCharsBits = bits.readBits(11);
      // Example: 11 bits holding 779 give 779 / 45 = 17 ('H') and 779 % 45 = 14 ('E'). Since 11
      // bits reach 2047, a quotient of 45 is possible, and toAlphanumericChar rejects it.
      result.append(toAlphanumericChar(nextTwoCharsBits / 45));
      result.append(toAlphanumericChar(nextTwoCharsBits % 45));
      count -= 2;
    }
    if (count == 1) {
      // special case: one character left
      if (bits.available() < 6) {
        throw FormatException.getFormatInstance();
      }
      result.append(toAlphanumericChar(bits.readBits(6)));
    }
    if (fc1InEffect) {
      // We need to massage the result a bit if in an FNC1 mode:
      for (int i = start; i < result.length(); i++) {
        if (result.charAt(i) == '%') {
          // Example: "A%%B" becomes "A%B", and "A%B" becomes "A", 0x1D, "B". After a deletion the
          // loop moves past the kept percent, so that percent is not converted.
          if (i < result.length() - 1 && result.charAt(i + 1) == '%') {
            // %% is rendered as %
            result.deleteCharAt(i + 1);
          } else {
            // In alpha mode, % should be converted to FNC1 separator 0x1D
            result.setCharAt(i, (char) 0x1D);
          }
        }
      }
    }
  }

  /**
   * Reads count whole bytes, picks a charset, appends the decoded text and only then stores the
   * raw bytes. An unsupported charset throws before byteSegments is touched.
   */
  public static void decodeByte(BitSource bits, StringBuilder result, int count,
      CharacterSetECI hintedEncoding, ArrayList<byte[]> byteSegments) throws FormatException {
    // All 8 * count bits are checked up front, so the read loop below cannot run short.
    if (8 * count > bits.available()) {
      throw FormatException.getFormatInstance();
    }
    byte[] readBytes = new byte[count];
    for (int i = 0; i < readBytes.length; i++) {
      readBytes[i] = (byte) bits.readBits(8);
    }
    String encoding;
    if (hintedEncoding == null) {
      // Guess the encoding from the byte values
      boolean hasUtf8Bom = count > 3 && readBytes[0] == (byte) 0xEF
          && readBytes[1] == (byte) 0xBB && readBytes[2] == (byte) 0xBF;
      boolean canBeIso88591 = true;
      boolean canBeShiftJis = true;
      boolean canBeUtf8 = true;
      int utf8BytesLeft = 0;
      int sjisBytesLeft = 0;
      int utf2BytesChars = 0;
      int utf3BytesChars = 0;
      int utf4BytesChars = 0;
      int sjisMaxDoubleBytesRun = 0;
      int sjisKatakanaChars = 0;
      int isoHighOtherChars = 0;
      int sjisCurDoubleBytesRun = 0;
      int sjisCurKatakanaRun = 0;
      int sjisMaxKatakanaRun = 0;

      // Each byte is tested against all three candidate encodings in one pass. The loop stops
      // early once every candidate is ruled out.
      for (int i = 0; i < count && (canBeIso88591 || canBeShiftJis || canBeUtf8); i++) {
        byte b = readBytes[i];
        int value = b & 0xFF;

        // Lead bytes 110xxxxx, 1110xxxx and 11110xxx add one, two or three expected continuation
        // bytes and are tallied by length. A lead byte of 11111xxx, a stray 10xxxxxx byte, or a
        // pending slot filled by a byte without the high bit rules UTF-8 out. Continuations are
        // only checked for the high bit.
        if (canBeUtf8) {
          if (utf8BytesLeft > 0) {
            if ((b & 0x80) != 0) {
              utf8BytesLeft--;
            } else {
              canBeUtf8 = false;
            }
          } else if ((b & 0x80) != 0) {
            if ((b & 0x40) != 0) {
              utf8BytesLeft++;
              if ((b & 0x20) == 0) {
                utf2BytesChars++;
              } else {
                utf8BytesLeft++;
                if ((b & 0x10) == 0) {
                  utf3BytesChars++;
                } else {
                  utf8BytesLeft++;
                  if ((b & 0x08) == 0) {
                    utf4BytesChars++;
                  } else {
                    canBeUtf8 = false;
                  }
                }
              }
            } else {
              canBeUtf8 = false;
            }
          }
        }

        if (canBeIso88591) {
          // Bytes 128–159 rule out ISO-8859-1. Bytes 160–191, 215 and 247 are tallied in
          // isoHighOtherChars for the tie-break below.
          if (value > 127 && value < 160) {
            canBeIso88591 = false;
          } else if (value > 159 && (value < 192 || value == 215 || value == 247)) {
            isoHighOtherChars++;
          }
        }

        if (canBeShiftJis) {
          // A pending trail byte must be 64–252 and not 127. Lead values 128, 160 and anything
          // above 239 rule Shift_JIS out. Bytes 161–223 are single-byte katakana, 129–159 and
          // 224–239 start a double-byte character, and anything below 128 ends both runs.
          if (sjisBytesLeft > 0) {
            if (value < 64 || value == 127 || value > 252) {
              canBeShiftJis = false;
            } else {
              sjisBytesLeft--;
            }
          } else if (value == 128 || value == 160 || value > 239) {
            canBeShiftJis = false;
          } else if (value > 160 && value < 224) {
            // Single-byte katakana
            sjisKatakanaChars++;
            sjisCurDoubleBytesRun = 0;
            sjisCurKatakanaRun++;
            if (sjisCurKatakanaRun > sjisMaxKatakanaRun) {
              sjisMaxKatakanaRun = sjisCurKatakanaRun;
            }
          } else if (value > 127) {
            // Lead byte of a double-byte character
            sjisBytesLeft++;
            sjisCurKatakanaRun = 0;
            sjisCurDoubleBytesRun++;
            if (sjisCurDoubleBytesRun > sjisMaxDoubleBytesRun) {
              sjisMaxDoubleBytesRun = sjisCurDoubleBytesRun;
            }
          } else {
            sjisCurKatakanaRun = 0;
            sjisCurDoubleBytesRun = 0;
          }
        }
      }

      // A sequence still open at the end of the data makes that encoding invalid.
      if (canBeUtf8 && utf8BytesLeft > 0) {
        canBeUtf8 = false;
      }
      if (canBeShiftJis && sjisBytesLeft > 0) {
        canBeShiftJis = false;
      }

      // UTF8 stands when the bytes are valid UTF-8 and there is a BOM or at least one multi-byte
      // character. Otherwise Shift_JIS wins if it is valid and either the platform charset is
      // Japanese or a katakana or double-byte run reaches 3.
      encoding = "UTF8";
      if (!canBeUtf8 || (!hasUtf8Bom && utf2BytesChars + utf3BytesChars + utf4BytesChars <= 0)) {
        if (!canBeShiftJis || (!CharsetInfo.isJapaneseCharset && sjisMaxKatakanaRun < 3
            && sjisMaxDoubleBytesRun < 3)) {
          if (canBeIso88591 && canBeShiftJis) {
            // This branch picks SJIS when at least a tenth of the bytes are ISO high characters.
            // Example: bytes "AB" fit all three encodings with no runs, and 0 * 10 < 2, so
            // ISO8859_1 is chosen. With count 0 the test 0 >= 0 passes, giving SJIS and an empty
            // string.
            if ((sjisMaxKatakanaRun == 2 && sjisKatakanaChars == 2)
                || isoHighOtherChars * 10 >= count) {
              encoding = "SJIS";
            } else {
              encoding = "ISO8859_1";
            }
          } else if (!canBeIso88591) {
            if (canBeShiftJis) {
              encoding = "SJIS";
            } else if (!canBeUtf8) {
              // Reached only when none of the three encodings fits, so the platform default name
              // from CharsetInfo is used.
              encoding = CharsetInfo.defaultCharsetName;
            }
          } else {
            encoding = "ISO8859_1";
          }
        } else {
          encoding = "SJIS";
        }
      }
    } else {
      // The hint's enum name is used as the charset name; one Java doesn't recognise ends in
      // FormatException.
      encoding = hintedEncoding.name();
    }

    try {
      // new String with a charset name throws UnsupportedEncodingException for an unknown name,
      // which is turned into FormatException.
      result.append(new String(readBytes, encoding));
    } catch (UnsupportedEncodingException ignored) {
      throw FormatException.getFormatInstance();
    }
    byteSegments.add(readBytes);
  }

  public static void decodeShiftJis(BitSource bits, StringBuilder result, int count)
      throws FormatException {
    // All 13 * count bits are checked before reading; the buffer holds two bytes per character.
    if (13 * count > bits.available()) {
      throw FormatException.getFormatInstance();
    }
    byte[] buffer = new byte[2 * count];
    int offset = 0;
    while (count > 0) {
      // Each 13 bits encodes a 2-byte character
      int twoBytes = bits.readBits(13);
      // The high byte is value / 0xC0 and the low byte is value % 0xC0. Example: 193 gives 0x101,
      // which is below 0x1F00, so adding 0x8140 yields bytes 0x82 0x41.
      int assembledTwoBytes = (twoBytes / 0x0C0 << 8) | (twoBytes % 0x0C0);
      if (assembledTwoBytes < 0x01F00) {
        // In the 0x8140 to 0x9FFC range
        assembledTwoBytes += 0x08140;
      } else {
        // In the 0xE040 to 0xEBBF range
        assembledTwoBytes += 0x0C140;
      }
      buffer[offset] = (byte) (assembledTwoBytes >> 8);
      buffer[offset + 1] = (byte) assembledTwoBytes;
      offset += 2;
      count--;
    }
    try {
      result.append(new String(buffer, "SJIS"));
    } catch (UnsupportedEncodingException ignored) {
      throw FormatException.getFormatInstance();
    }
  }

  public static void decodeGb2312(BitSource bits, StringBuilder result, int count)
      throws FormatException {
    if (13 * count > bits.available()) {
      throw FormatException.getFormatInstance();
    }
    byte[] buffer = new byte[2 * count];
    int offset = 0;
    while (count > 0) {
      // Each 13 bits encodes a 2-byte character
      int twoBytes = bits.readBits(13);
      // This uses the same unpacking with base 0x60. Example: 97 gives 0x101, which is below
      // 0xA00, so adding 0xA1A1 yields bytes 0xA2 0xA2.
      int assembledTwoBytes = (twoBytes / 0x060 << 8) | (twoBytes % 0x060);
      if (assembledTwoBytes < 0x00A00) {
        assembledTwoBytes += 0x0A1A1;
      } else {
        assembledTwoBytes += 0x0A6A1;
      }
      buffer[offset] = (byte) (assembledTwoBytes >> 8);
      buffer[offset + 1] = (byte) assembledTwoBytes;
      offset += 2;
      count--;
    }

    try {
      result.append(new String(buffer, "GB2312"));
    } catch (UnsupportedEncodingException ignored) {
      throw FormatException.getFormatInstance();
    }
  }

  /**
   * Digits come in groups of three per 10 bits, then a remainder of two digits in 7 bits or one
   * digit in 4. A group at or beyond its decimal limit (1000, 100, 10) throws. Digits are produced
   * through toAlphanumericChar, whose first ten entries are '0'–'9'.
   */
  public static void decodeNumeric(BitSource bits, StringBuilder result, int count)
      throws FormatException {
    while (count >= 3) {
      // Each 10 bits encodes three digits
      if (bits.available() < 10) {
        throw FormatException.getFormatInstance();
      }
      int threeDigitsBits = bits.readBits(10);
      if (threeDigitsBits >= 1000) {
        throw FormatException.getFormatInstance();
      }
      // Example: 10 bits holding 123 append '1', '2', '3'.
      result.append(toAlphanumericChar(threeDigitsBits / 100));
      result.append(toAlphanumericChar((threeDigitsBits / 10) % 10));
      result.append(toAlphanumericChar(threeDigitsBits % 10));
      count -= 3;
    }
    if (count == 2) {
      // Two digits left over to read, encoded in 7 bits
      if (bits.available() < 7) {
        throw FormatException.getFormatInstance();
      }
      int twoDigitsBits = bits.readBits(7);
      if (twoDigitsBits >= 100) {
        throw FormatException.getFormatInstance();
      }
      result.append(toAlphanumericChar(twoDigitsBits / 10));
      result.append(toAlphanumericChar(twoDigitsBits % 10));
    } else if (count == 1) {
      // One digit left over to read
      if (bits.available() < 4) {
        throw FormatException.getFormatInstance();
      }
      int digitBits = bits.readBits(4);
      if (digitBits >= 10) {
        throw FormatException.getFormatInstance();
      }
      result.append(toAlphanumericChar(digitBits));
    }
  }
}
