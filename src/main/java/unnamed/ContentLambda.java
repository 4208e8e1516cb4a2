/*
 * Stores the arguments of one Content call so that call can be replayed later. The second
 * constructor builds the empty form used by INSTANCE, and the captures flag decides which branch
 * invoke takes.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes Content with the captured arguments when called with a composer and a flags value.
 * INSTANCE captures nothing: it only skips the rest of the group when the runtime is skipping.
 */
public final class ContentLambda extends LambdaBase implements Function2 {
    /**
     * Arity 2 matches the two arguments of invoke; captures is false here, so this instance never
     * calls Content.
     */
    public static final ContentLambda INSTANCE = new ContentLambda(2);
    public final boolean captures;
    public final boolean $enabled;
    public final Function0<Unit> $onClick;
    public final Function0<Float> $progress;
    public final long $durationMillis;
    public final int $$changed;

    public ContentLambda(boolean enabled, Function0<Unit> onClick, Function0<Float> progress, long durationMillis, int changed) {
        super(2);
        this.captures = true;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$progress = progress;
        this.$durationMillis = durationMillis;
        this.$$changed = changed;
    }

    public ContentLambda(int i) {
        super(i);
        this.captures = false;
        this.$enabled = false;
        this.$onClick = null;
        this.$progress = null;
        this.$durationMillis = 0L;
        this.$$changed = 0;
    }

    @Override
    public final Object invoke(Object arg, Object arg2) {
        if (!captures) {
            Composer runtime = (Composer) arg;
            // Only the low two bits of the flags are checked. When they equal 2 and the composer
            // reports that it is skipping, the rest of the group is skipped; otherwise the call
            // emits nothing.
            if ((((Number) arg2).intValue() & 0x03) == 2 && runtime.getSkipping()) {
                runtime.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) arg;

        ((Number) arg2).intValue();
        // The flags passed to invoke are not used. The flags come from the captured $$changed with
        // its lowest bit set, so a captured 6 becomes 7 before MathUtil.updateChangedFlags.
        int changed = MathUtil.updateChangedFlags(this.$$changed | 1);
        ContentComposables.Content(this.$enabled, this.$onClick, this.$progress, this.$durationMillis, composer, changed);
        return Unit.INSTANCE;
    }
}
