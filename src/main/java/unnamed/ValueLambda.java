/*
 * A Function2 that, given a composer, calls the captured ComposableLambdaImpl with the four
 * captured values, that composer and an adjusted changed mask, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValueLambda extends LambdaBase implements Function2 {
    public final ComposableLambdaImpl value;
    public final String readonly;
    public final Object name;
    public final Object format;
    public final Object placeholder;
    public final int changedFlags;

    public ValueLambda(ComposableLambdaImpl value, String readonly, Object name, Object format, Object placeholder, int changed) {
        super(2);
        this.value = value;
        this.readonly = readonly;
        this.name = name;
        this.format = format;
        this.placeholder = placeholder;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer c = (Composer) p1;
        ((Number) p2).intValue();
        // Here the lowest bit is set after MathUtil.updateChangedFlags, on its result; for
        // example, if the update returns 6, then 7 is passed.
        int i = MathUtil.updateChangedFlags(this.changedFlags) | 1;
        Object object = this.name;
        // Arguments reach the lambda's four-argument invoke in the order they were captured; the
        // second invoke argument is only unboxed.
        this.value.invoke(this.readonly, object, this.format, this.placeholder, c, i);
        return Unit.INSTANCE;
    }
}
