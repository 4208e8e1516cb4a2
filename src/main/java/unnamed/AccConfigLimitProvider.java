/*
 * Function0 that returns the maximum zip cache count from the current AccConfig, or 50 when no
 * config is available; the shared INSTANCE serves all callers.
 */
package unnamed;

import com.fenririx.accelerator.cdnCache.AccConfig;

import kotlin.jvm.functions.Function0;

public final class AccConfigLimitProvider extends LambdaBase implements Function0 {
    public static final AccConfigLimitProvider INSTANCE = new AccConfigLimitProvider(0);

    public AccConfigLimitProvider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        AccConfig accConfigData = AccConfig.getAccConfigData();

        return accConfigData != null ? accConfigData.getMaxZipCacheCounts() : 50;
    }
}
