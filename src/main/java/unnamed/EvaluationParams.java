package unnamed;

/**
 * The frames, values and progress between which a {@link ValueEvaluator} evaluates.
 */
public final class EvaluationParams<T> {
    public float startFrame;
    public float endFrame;
    public T startValue;
    public T endValue;
    public float linearKeyframeProgress;
    public float interpolatedKeyframeProgress;
    public float overallProgress;
}
