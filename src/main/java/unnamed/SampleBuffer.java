package unnamed;

/**
 * Timestamps and values kept in parallel arrays, with the count of used entries.
 */
public final class SampleBuffer
{
    public long[] timestamps;

    public float[] values;

    /**
     * Only indices below size are in use. The arrays may have more slots.
     */
    public int size;
}
