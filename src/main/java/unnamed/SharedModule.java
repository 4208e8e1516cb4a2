package unnamed;

import android.content.Context;

import com.opera.android.App;
import com.squareup.picasso.Picasso;

import kotlinx.coroutines.CoroutineScope;

/**
 * Module instance that InjectedApplication hands to AppComponent; it carries no state. It builds the
 * Shake & Win manager with what the host app hands the module.
 */
public final class SharedModule {

    public ShakeWinManager shakeWinManager(Context context, CoroutineScope scope, ShakeWinRemoteConfig remoteConfig,
            ShakeWinFeedConfig feedConfig) {
        ShakeWinHost host = new ShakeWinHost();
        return new ShakeWinManager(context, scope, ComponentHolder2.INSTANCE, host, host, host, host, remoteConfig,
                feedConfig, () -> host, () -> host, host, host, Picasso::get, App.errorReporter(), () -> host,
                () -> host, new InstanceHolder.Delegate(() -> App.entryPoint().userSession()),
                new InstanceHolder.Delegate(App::appSettings), new InstanceHolder.Delegate(App::okHttpClient),
                () -> host);
    }
}
