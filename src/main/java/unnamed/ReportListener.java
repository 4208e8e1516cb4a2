package unnamed;

import java.util.List;

/**
 * Hears the reasons a user picked when reporting an item.
 */
public interface ReportListener {
    void onReport(List reasons);
}
