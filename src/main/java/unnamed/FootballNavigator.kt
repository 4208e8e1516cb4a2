package unnamed

/**
 * What opens the football pages from a football page's sections; the sections keep it (FootballHeadToHeadView's
 * navigator), and no built file calls a member of it.
 */
interface FootballNavigator
