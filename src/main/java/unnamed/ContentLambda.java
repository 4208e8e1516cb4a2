package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes Content with the captured arguments when called with a composer and a flags value.
 */
public final class ContentLambda extends LambdaBase implements Function2 {
    public final boolean $enabled;
    public final Function0<Unit> $onClick;
    public final Function0<Float> $progress;
    public final long $durationMillis;
    public final int $$changed;

    public ContentLambda(boolean enabled, Function0<Unit> onClick, Function0<Float> progress, long durationMillis, int changed) {
        super(2);
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$progress = progress;
        this.$durationMillis = durationMillis;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object arg, Object arg2) {
        ComposeValue composer = (ComposeValue) arg;

        ((Number) arg2).intValue();
        // The captured flags with the lowest bit set are passed through updateChangedFlags.
        int changed = MathUtil.updateChangedFlags(this.$$changed | 1);
        ContentComposables.Content(this.$enabled, this.$onClick, this.$progress, this.$durationMillis, composer, changed);
        return Unit.INSTANCE;
    }
}
