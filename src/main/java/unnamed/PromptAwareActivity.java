package unnamed;

/**
 * An activity that decides when the notification prompts may show over it.
 */
public interface PromptAwareActivity {
    /** Whether any prompt may show now. */
    boolean isPromptAvailable();

    /** Whether a prompt may show; other tells a prompt of another kind than the normal one. */
    boolean allowsPrompt(boolean other);

    /** Whether the normal in-app prompt may show. */
    boolean allowsNormalPrompt();
}
