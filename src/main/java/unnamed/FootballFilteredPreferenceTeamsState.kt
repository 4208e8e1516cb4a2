package unnamed

/** The onboarding's teams as its view model filters them; each team list screen picks its teams from it (BaseTeamsFragment.filterTeams). */
interface FootballFilteredPreferenceTeamsState
