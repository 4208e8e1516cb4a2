package unnamed

/** The header part of a bottom sheet's settings. */
class HeaderSettings
