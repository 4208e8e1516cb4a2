package unnamed;

/** Event: the app was launched from a home screen shortcut. */
public final class HomescreenShortcutLaunched {
}
