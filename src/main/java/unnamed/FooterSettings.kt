package unnamed

/** The footer part of a bottom sheet's settings. */
class FooterSettings
