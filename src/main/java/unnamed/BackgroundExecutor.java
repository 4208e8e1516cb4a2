package unnamed;

/** The executor that background work runs on (a work manager's task executor; ConstraintsTracker runs on it). */
public interface BackgroundExecutor {
}
