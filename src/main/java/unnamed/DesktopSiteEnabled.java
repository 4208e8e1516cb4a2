package unnamed;

/** Event: the user turned the desktop site on. */
public final class DesktopSiteEnabled {
}
