package unnamed

/** Told of a shown dialog's outcome. */
interface DialogCallback
