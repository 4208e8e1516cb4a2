package unnamed;

/**
 * Where the chosen recommendations locale came from: the saved choice, the lookup's own current
 * locale, or a locale resolved from the device settings.
 */
public enum LocaleSource {
    SAVED,
    FALLBACK,
    RESOLVED
}
