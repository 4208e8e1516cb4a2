package unnamed;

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
        // The third argument is read as a Number but its value is not used.
        androidx.compose.ui.e modifier = (androidx.compose.ui.e) obj;
        ComposeValue composer = (ComposeValue) obj2;
        ((Number) obj3).intValue();
        // The group key must stay the same across recompositions, or stored state no longer
        // matches its group.
        composer.startGroup(-353972293);
        AstrologerModel model = this.factory.create(this.key, composer);
        boolean changed = composer.changed(model);
        Object rememberedValue = composer.rememberedValue();
        // A new wrapper is built only when the model changed or nothing is remembered yet.
        // Recompositions with the same model reuse the stored instance.
        if (changed || rememberedValue == ComposeValue.Companion.EMPTY) {
            rememberedValue = new RememberedLambda(model);
            composer.updateRememberedValue(rememberedValue);
        }
        RememberedLambda composerLaunchedEffect = (RememberedLambda) rememberedValue;
        composer.endGroup();
        return composerLaunchedEffect;
    }
}
