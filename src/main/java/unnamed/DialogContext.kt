package unnamed

/** Where a dialog is shown from, handed to the presenter that shows it. */
interface DialogContext
