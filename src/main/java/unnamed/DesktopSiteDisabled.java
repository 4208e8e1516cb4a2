package unnamed;

/** Event: the user turned the desktop site off. */
public final class DesktopSiteDisabled {
}
