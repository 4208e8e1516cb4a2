package unnamed;

/**
 * An activity that shows the notification prompts only as the plain dialog, not as sheets.
 */
public interface SimplePromptHost {
}
