package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * Told when the AppLovin MAX SDK has finished initializing: MAX loads queued on
 * MaxAdProvider.initGate run now, and the runtime ad settings (mute) are applied.
 */
public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    @NonNull
    public final AppLovinSdk sdk;
    @NonNull
    public final Context context;

    public SdkInitListener(@NonNull AppLovinSdk sdk, @NonNull Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        MaxAdProvider.initGate.markReady();
        MaxAdProvider.syncMute(context);
    }
}
