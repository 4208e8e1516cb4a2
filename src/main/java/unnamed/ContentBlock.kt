package unnamed

/**
 * One block of a consent details page: a section list (CardSections, CardUISectionsModel) or the
 * content under a title (TitledContent). The type only groups them.
 */
interface ContentBlock
