package unnamed;

/**
 * How an article asks to be shared once it has been read far enough (config SHARE_PROMPT): not at all,
 * with a hint on the comment bar's share button, or with the share dialog.
 */
public enum SharePromptMode {
    NONE, HINT, DIALOG
}
