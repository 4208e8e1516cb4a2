package unnamed;

/** Event: the free memory and storage. */
public final class MemoryReport {
    public final long memoryLeftMb;
    public final long storageLeftMb;

    public MemoryReport(long memoryLeftMb, long storageLeftMb) {
        this.memoryLeftMb = memoryLeftMb;
        this.storageLeftMb = storageLeftMb;
    }
}
