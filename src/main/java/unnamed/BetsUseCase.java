package unnamed;

/**
 * The football bet tips' use case: whether there are bets, a suspend function that HasBetsContinuation resumes.
 */
public abstract class BetsUseCase {
    public abstract Object hasBets(ContinuationImpl continuation);
}
