package unnamed;

/**
 * Where a reported push popup came from (ActionClickListener3 kind 0 hands it to PushPopupStub.createFeedbackConfig).
 * No line reads a member of it, so it has none.
 */
public interface ReportSourceInfo {
}
