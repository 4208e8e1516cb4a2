package unnamed;

/**
 * Posted when a reminder for a followed match is shown.
 */
public final class MatchRemindEvent {
}
