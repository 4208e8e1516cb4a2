package unnamed;

/**
 * Posted on the event bus once the app has finished starting up and may show prompts.
 */
public final class AppReadyEvent {
}
