package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

/**
 * The device key in force: the edition the last localize step settled on, else the stored one, else the
 * international default; each settled localize step (LocalizeState.Result) replaces it.
 */
public final class DeviceKeyHolder {
    @NonNull
    public static final DeviceKeyHolder instance = new DeviceKeyHolder();

    @NonNull
    public volatile DeviceKey current;

    private DeviceKeyHolder() {
        AuthorizedDomainsConfig edition = LocalizeState.currentLocale;
        if (edition == null) {
            edition = AppSettings.getInstance().getLocale();
        }
        current = new DeviceKey(edition != null ? edition : AuthorizedDomainsConfig.DEFAULT);
        EventDispatcher2.register(new Object() {
            @Subscribe
            public void onLocalized(@NonNull LocalizeState.Result result) {
                current = new DeviceKey(result.locale);
            }
        });
    }
}
