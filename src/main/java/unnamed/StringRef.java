package unnamed;

/** How an onboarding choice was made, as the choice events report it. */
public enum StringRef {
    ENABLED,
    SKIPPED,
    BACK_PRESSED
}
