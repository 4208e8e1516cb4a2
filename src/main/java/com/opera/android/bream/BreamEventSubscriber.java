package com.opera.android.bream;

import androidx.annotation.NonNull;

import com.opera.android.App;

import unnamed.LocaleChangedEvent;
import unnamed.PrefFile;
import unnamed.Subscribe;

/**
 * The bus subscriber of the dynamic-content channel (Platform registers it once it is set up): the content the
 * server pushes is made for the client's info, which changes with the app's locale, so a locale change asks for
 * an update again, for the client version the platform keeps.
 */
public final class BreamEventSubscriber {
    @Subscribe
    public void onLocaleChanged(@NonNull LocaleChangedEvent event) {
        DynamicContentManager.requestUpdate(DynamicContentManager.Reason.CLIENT_INFO_REQUIRED,
                App.cookieManager(PrefFile.OBML_PLATFORM).getInt("client.version", 0));
    }
}
