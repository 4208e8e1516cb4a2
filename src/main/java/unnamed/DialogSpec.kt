package unnamed

/** What a dialog is: its [Kind] picks how a presenter shows it. */
interface DialogSpec {
    interface Kind
}
