package unnamed;

/** Posted when the daily check-in prompt should be shown again or hidden. */
public final class CheckInPrompt {
}
