/*
 * Keyframe value callback: interpolate copies the frame and progress arguments into one reused
 * params object and hands it to evaluate. By default, evaluate returns the fixed value cast to T.
 * Subclasses override evaluate to compute values from the params.
 */
package unnamed;

import androidx.annotation.Nullable;

public class ValueEvaluator<T> {
    @Nullable
    public final ValueHolder value;
    public final EvaluationParams<T> params;

    public ValueEvaluator() {
        this.params = new EvaluationParams<>();
        this.value = null;
    }

    @Nullable
    public T evaluate(EvaluationParams<T> params) {
        // The stored holder is cast to T unchecked; the no-argument constructor leaves it null.
        return (T) this.value;
    }

    @Nullable
    public final T interpolate(float film_id, float period_id, T episode_number, T episode_id, float uint64, float magic_cookie, float area) {
        // The same params instance is overwritten on every call, so evaluate must not keep it
        // expecting stable contents. film_id and period_id become the start and end frames, and
        // episode_number and episode_id the start and end values. uint64, magic_cookie and area
        // become the linear, interpolated and overall progress.
        EvaluationParams<T> params = this.params;
        params.startFrame = film_id;
        params.endFrame = period_id;
        params.startValue = episode_number;
        params.endValue = episode_id;
        params.linearKeyframeProgress = uint64;
        params.interpolatedKeyframeProgress = magic_cookie;
        params.overallProgress = area;
        return this.evaluate(this.params);
    }

    public ValueEvaluator(@Nullable ValueHolder default_value) {
        this.params = new EvaluationParams<>();
        this.value = default_value;
    }
}
