package unnamed;

import java.util.ArrayList;

/**
 * What a page of results says about itself: its result code, kind, page size, duration, item count,
 * values and data.
 */
public final class PageMetadata {
    public final int resultCode;
    public final int kind;
    public final int pageSize;
    public final long durationMs;
    public final long count;
    public final ArrayList<Object> values;
    public final ArrayList<Object> data;

    private PageMetadata(int resultCode, int kind, int pageSize, long durationMs, long count,
                        ArrayList<Object> values, ArrayList<Object> data) {
        this.resultCode = resultCode;
        this.kind = kind;
        this.pageSize = pageSize;
        this.durationMs = durationMs;
        this.count = count;
        this.values = values;
        this.data = data;
    }

    public static PageMetadata create(int resultCode, int kind, int pageSize, long durationMs, long count,
                                      ArrayList<Object> values, ArrayList<Object> data) {
        return new PageMetadata(resultCode, kind, pageSize, durationMs, count, values, data);
    }

    public int getResultCode() { return resultCode; }

    public long getDurationMs() { return durationMs; }

    public long getCount() { return count; }

    public ArrayList<Object> getValues() { return values; }

    public ArrayList<Object> getData() { return data; }
}
