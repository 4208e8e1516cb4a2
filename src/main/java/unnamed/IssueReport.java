package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A non-fatal report whose message carries the data that populate() adds.
 */
public abstract class IssueReport extends LoggedException {
    public IssueReport(String message) {
        super(message);
    }

    /** Adds the report's data to the map. */
    public abstract void populate(Map<String, String> data);

    @Override
    public String getMessage() {
        Map<String, String> data = new LinkedHashMap<>();
        populate(data);
        return data.isEmpty() ? super.getMessage() : super.getMessage() + " " + data;
    }
}
