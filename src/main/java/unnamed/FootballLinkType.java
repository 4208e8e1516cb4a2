package unnamed;

/** The football pages a deep link ("football" host) can point at, named by the link's first path part. */
public enum FootballLinkType {
    Match, Team, Tournament, Home, FollowMatch, FollowTeam, FollowTournament
}
