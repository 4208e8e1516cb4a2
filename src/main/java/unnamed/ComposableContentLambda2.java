/*
 * Compose content that remembers one int state across recompositions and renders a scaffold whose
 * header and body lambdas both receive that same state. The body also gets the title, description
 * and args, and the header gets the args.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda2 extends LambdaBase implements Function2 {

    public final Object[] args;
    public final String title;
    public final String description;

    public ComposableContentLambda2(String title, String description, Object[] args) {
        super(2);
        this.args = args;
        this.title = title;
        this.description = description;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        Composer composer = (Composer) left;
        // In the changed flags, low bits equal to 2 mean no input changed; if the composer also
        // allows skipping, the whole group is skipped and nothing is rendered again.
        if ((((Number) right).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object f = composer.rememberedValue();
            // The first composition finds the empty sentinel and stores a new state starting at 0;
            // later compositions get the stored object back, so its value survives recomposition.
            if (f == Composer.Companion.getEmpty()) {
                int initial = IntStateDefaults.INITIAL;
                f = new ParcelableSnapshotMutableIntState(0);
                composer.updateRememberedValue(f);
            }
            MutableIntState intState = (MutableIntState) f;
            ScaffoldLayout.render(null, null, null, null, null, ComposableLambdas.create(958604965, new HeaderContentLambda(intState, this.args), composer), 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, ComposableLambdas.create(57310875, new BodyContentLambda(this.title, this.description, this.args, intState), composer), composer, 196608, 12582912);
        }
        return Unit.INSTANCE;
    }

}
