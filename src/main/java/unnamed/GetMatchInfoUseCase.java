package unnamed;

/** The use case that loads a match's info; its one user (MatchInfoViewModel) only keeps it. */
public final class GetMatchInfoUseCase {
}
