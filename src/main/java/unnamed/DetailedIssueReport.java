package unnamed;

import java.util.Map;

/**
 * An IssueReport whose data comes from the given consumer, which fills the map it is handed.
 */
public final class DetailedIssueReport extends IssueReport {
    public final Consumer2 details;

    public DetailedIssueReport(Consumer2 details, String message) {
        super(message);
        this.details = details;
    }

    @Override
    public void populate(Map<String, String> data) {
        details.accept(data);
    }
}
