package unnamed;

/**
 * A byte array read front to back: position is the next byte to read and limit the end of the
 * valid data.
 */
public final class CssInput {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    /** Makes room for at least limit bytes, and starts reading again from the beginning. */
    public final void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.position = 0;
        this.limit = limit;
    }

    public final int bytesLeft() {
        return limit - position;
    }

    public final void skipBytes(int count) {
        int newPosition = position + count;
        if (count < 0 || newPosition > limit) {
            throw new IllegalArgumentException("Cannot skip " + count + " bytes at " + position + " of " + limit);
        }
        position = newPosition;
    }

    public final int readUnsignedByte() {
        return data[position++] & 0xFF;
    }
}
