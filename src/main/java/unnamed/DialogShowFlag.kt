package unnamed

/** Shared by the launch checks of one pass, so at most one of their pop-ups is shown. */
class DialogShowFlag {
    var shown: Boolean = false
}
