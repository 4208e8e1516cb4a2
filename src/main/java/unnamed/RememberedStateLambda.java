/*
 * A three-argument composable lambda. It builds a model through the factory and remembers a
 * RememberedLambda that wraps it. The Modifier and the int argument are read but not used.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class RememberedStateLambda extends LambdaBase implements ComposableLambda {
    public final ModelEventListener factory;
    public final SyncSource key;

    public RememberedStateLambda(ModelEventListener modelEventListener, SyncSource syncSource) {
        super(3);
        this.factory = modelEventListener;
        this.key = syncSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        // This start must pair with the endReplaceableGroup below. The fixed key keeps this
        // group's slot in the composition stable.
        composer.startReplaceableGroup(-353972293);
        AstrologerModel model = this.factory.create(this.key, composer);
        boolean changed = composer.changed(model);
        Object rememberedValue = composer.rememberedValue();
        // On the first composition the slot holds Empty, so a wrapper is created. A later
        // recomposition with the same model reuses that stored wrapper and rebuilds it only when
        // the model changes.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new RememberedLambda(model);
            composer.updateRememberedValue(rememberedValue);
        }
        RememberedLambda composerLaunchedEffect = (RememberedLambda) rememberedValue;
        composer.endReplaceableGroup();
        return composerLaunchedEffect;
    }
}
