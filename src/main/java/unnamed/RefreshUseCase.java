package unnamed;

/** The use case that refreshes a match's info; its one user (MatchInfoViewModel) only keeps it. */
public final class RefreshUseCase {
}
