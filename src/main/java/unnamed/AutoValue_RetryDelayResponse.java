package unnamed;

/**
 * The value class of RetryDelayResponse, in the form AutoValue generates.
 */
final class AutoValue_RetryDelayResponse extends RetryDelayResponse {
    private final long waitMillis;

    AutoValue_RetryDelayResponse(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    @Override
    public long getWaitMillis() {
        return waitMillis;
    }

    @Override
    public String toString() {
        return "RetryDelayResponse{waitMillis=" + waitMillis + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof RetryDelayResponse && this.waitMillis == ((RetryDelayResponse) o).getWaitMillis();
    }

    @Override
    public int hashCode() {
        return 1000003 ^ (int) ((waitMillis >>> 32) ^ waitMillis);
    }
}
