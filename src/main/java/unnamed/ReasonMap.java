package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

/** Feedback reasons of one reason group, by the kind of item they apply to. */
public final class ReasonMap extends LinkedHashMap<String, List<FeedbackReason>> {
}
