/*
 * Decides whether an EventData record is complete enough to accept, tracing each failed check
 * through the shared PerfLogger.
 */
package unnamed;

public final class ArticleEligibilityCheck extends EventValidatorBase {
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final EventData data;

    public ArticleEligibilityCheck(EventData data) {
        this.data = data;
    }

    @Override
    public final boolean isValid() {
        // A failed check is traced where it fails and once more before returning
        if (data == null) {
            logger.trace();
        } else if (!data.hasPrimaryId()) {
            logger.trace();
        } else if (data.hasSecondaryId()) {
            // State is required once a secondary id is present; without it the method traces and
            // falls through to false.
            if (data.hasState()) {
                // Details are optional: a record without them is accepted here, but details that
                // are present must carry both a name and a version.
                if (data.hasDetails()) {
                    if (data.getDetails().hasName()) {
                        if (data.getDetails().hasVersion()) {
                            return true;
                        } else {
                            logger.trace();
                        }
                    } else {
                        logger.trace();
                    }
                } else {
                    return true;
                }
            } else {
                logger.trace();
            }
        } else {
            logger.trace();
        }
        logger.trace();
        return false;
    }
}
