package unnamed;

/** Event: the language picker was opened. */
public final class LanguagePickerOpened {
}
