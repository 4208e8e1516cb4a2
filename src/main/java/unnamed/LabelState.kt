package unnamed

/** The texts of a two-line label: its title and the subtitle under it. */
class LabelState(var title: CharSequence?, var subtitle: CharSequence?)
