package unnamed;

import android.content.res.Configuration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigurationUpdater extends LambdaBase implements Function1 {
    public final androidx.compose.runtime.MutableState<Configuration> configurationState;

    public ConfigurationUpdater(androidx.compose.runtime.MutableState<Configuration> configurationState) {
        super(1);
        this.configurationState = configurationState;
    }

    @Override
    public final Object invoke(Object config) {
        // Stores a copy, so later changes to the caller's Configuration do not alter the stored
        // value.
        configurationState.setValue(new Configuration((Configuration) config));
        return Unit.INSTANCE;
    }
}
