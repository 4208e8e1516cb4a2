/*
 * Tracks the device's active network and tells registered listeners when it changes. Connectivity
 * callbacks arrive through onConnectivityChanged, which refetches the active NetworkInfo from
 * ConnectivityManager, notifies every listener and dispatches a change event. A listener added in
 * the constructor stores each notified status in cachedStatus, which getNetworkStatus serves or
 * fills on demand. The lock guards the listener list, the cache fill and NetworkState changes.
 * NetworkStatus wraps one NetworkInfo snapshot and classifies its transport, generation and speed,
 * while TelephonyMonitor registers for signal strength callbacks on the telephony service.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.Lazy;
import com.opera.android.browser.obml.Platform;
import com.opera.android.utilities.StringUtils;

import java.util.Locale;

public final class NetworkMonitor implements ConnectivityHelper.ConnectivityListener {
    /**
     * Returned when there is no active network and loading is not set. Its info is null, so
     * isDisconnected is true and every connection check is false.
     */
    @NonNull
    public static final NetworkStatus EMPTY_STATUS = new NetworkStatus();

    /**
     * Volatile so getNetworkStatus can read it without the lock; null means the next read fetches
     * afresh.
     */
    @Nullable
    public volatile NetworkStatus cachedStatus;
    @NonNull
    public final ManagerLazy managerLazy = new ManagerLazy();
    /**
     * Guards listeners, state and the filling of cachedStatus. notifyListeners does not take it
     * itself; its callers here hold it.
     */
    @NonNull
    public final Object lock = new Object();
    @NonNull
    public final ListenerList<NetworkListener> listeners = new ListenerList<>();
    @NonNull
    public final ListenerHolder listenerHolder = new ListenerHolder(this);
    @NonNull
    public final Lazy<TelephonyMonitor> telephonyLazy = Lazy.of(new AppContextProvider());
    /**
     * fetchNetworkStatus turns loading into a status's overridden flag, and refreshIfNeeded does
     * nothing while either flag is set.
     */
    @NonNull
    public NetworkState state = new NetworkState(false, false);

    /** The app's one monitor, fetched from App on first use. */
    public static final class LazyInstance extends Lazy<NetworkMonitor> {
        @Override
        public NetworkMonitor create() {
            return App.networkMonitor();
        }
    }

    /** The usage statistics changed: the next status read fetches afresh for the report. */
    public final void onStatsChanged() {
        this.cachedStatus = null;
    }

    public interface NetworkListener {
        void onStatusChanged(@NonNull NetworkStatus networkStatus);
    }

    /**
     * Immutable pair of flags; changes replace the whole object.
     */
    public static final class NetworkState {
        public final boolean loading;
        public final boolean metered;

        public NetworkState(boolean loading, boolean metered) {
            this.loading = loading;
            this.metered = metered;
        }

        @Override
        public final String toString() {
            return "";
        }
    }

    /**
     * Snapshot of one NetworkInfo plus two flags. overridden forces isAvailable, isConnected and
     * isConnectedOrConnecting to true even without a network. restricted hides the info from
     * hasActiveNetwork, so the transport becomes NONE although isDisconnected stays false.
     */
    public static final class NetworkStatus {
        public final boolean overridden;
        @Nullable
        public final NetworkInfo networkInfo;
        public final boolean restricted;

        /**
         * Wi-Fi counts as FAST. Anything that has no info or is not mobile, ethernet included, is
         * UNDETERMINED. Mobile subtype codes are sorted into SLOW, MEDIUM and FAST, and any
         * unlisted code falls to UNDETERMINED.
         */
        public final SpeedClass getSpeedClass() {
            ConnectionType transport = getTransport();
            SpeedClass fast = SpeedClass.FAST;
            if (transport.isWifi()) {
                return fast;
            }
            SpeedClass undetermined = SpeedClass.UNDETERMINED;
            if (this.networkInfo == null || !transport.isMobile()) {
                return undetermined;
            }
            switch (this.networkInfo.getSubtype()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    return SpeedClass.SLOW;
                case 3:
                case 5:
                case 6:
                case 10:
                case 14:
                case 17:
                    return SpeedClass.MEDIUM;
                case 8:
                case 9:
                case 12:
                case 13:
                case 15:
                case 18:
                case 19:
                case 20:
                    return fast;
                default:
                    return undetermined;
            }
        }

        @NonNull
        public final NetworkType getNetworkType() {
            ConnectionType transport = getTransport();
            if (transport.isMobile()) {
                if (this.networkInfo == null) {
                    return NetworkType.UNKNOWN;
                }
                switch (this.networkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        return NetworkType.MOBILE_2G;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        return NetworkType.MOBILE_3G;
                    case 13:
                    case 18:
                    case 19:
                    case 20:
                        return NetworkType.MOBILE_4G;
                    default:
                        String subtypeName = this.networkInfo.getSubtypeName();
                        if (!TextUtils.isEmpty(subtypeName)) {
                            String upperCase = subtypeName.toUpperCase();
                            switch (upperCase) {
                                case "CDMA2000":
                                case "WCDMA":
                                case "TD-SCDMA":
                                    return NetworkType.MOBILE_3G;
                                default:
                                    break;
                            }
                        }
                        return NetworkType.UNKNOWN;
                }
            } else if (transport.isWifi()) {
                return NetworkType.WIFI;
            } else {
                if (transport == ConnectionType.ETHERNET) {
                    return NetworkType.ETHERNET;
                }
                return NetworkType.UNKNOWN;
            }
        }

        @NonNull
        public final ConnectionType getTransport() {
            ConnectionType connectionType = ConnectionType.NONE;
            if (hasActiveNetwork()) {
                int type = this.networkInfo.getType();
                if (type != -1) {
                    ConnectionType[] values = ConnectionType.values();
                    // Connection types are offset by two entries relative to the platform's type constants.
                    if (type >= 0) {
                        type += 2;
                        if (type < values.length) {
                            return values[type];
                        }
                    }
                    return ConnectionType.UNKNOWN;
                }
            }
            return connectionType;
        }

        public final boolean hasActiveNetwork() {
            return !this.restricted && this.networkInfo != null;
        }

        public final boolean isAvailable() {
            return this.overridden || (hasActiveNetwork() && this.networkInfo.isAvailable());
        }

        public final boolean isConnected() {
            return this.overridden || (hasActiveNetwork() && this.networkInfo.isConnected());
        }

        public final boolean isConnectedOrConnecting() {
            return this.overridden || (hasActiveNetwork() && this.networkInfo.isConnectedOrConnecting());
        }

        /**
         * Only a missing NetworkInfo counts as disconnected; a restricted status with info is not,
         * even though it reports no transport.
         */
        public final boolean isDisconnected() {
            return !this.overridden && this.networkInfo == null;
        }

        /**
         * Both checks need a connected or connecting status, and an overridden status with no info
         * still fails them because its transport is NONE.
         */
        public final boolean isMobile() {
            return isConnectedOrConnecting() && getTransport().isMobile();
        }

        public final boolean isWifi() {
            return isConnectedOrConnecting() && getTransport().isWifi();
        }

        public NetworkStatus() {
            this.networkInfo = null;
            this.restricted = false;
            this.overridden = false;
        }

        public NetworkStatus(NetworkInfo networkInfo, boolean restricted, boolean overridden) {
            this.networkInfo = networkInfo;
            this.restricted = restricted;
            this.overridden = overridden;
        }
    }

    /**
     * Registers once for signal strength updates and picks the callback API by platform level;
     * both paths call getSignalLevel.
     */
    public static final class TelephonyMonitor {
        public boolean registered;
        public final PhoneStateListener phoneListener;
        @NonNull
        public final Lazy<TelephonyCallback> callbackLazy;
        @NonNull
        public final TelephonyManager telephonyManager;

        public static void getSignalLevel(@NonNull SignalStrength signalStrength) {
            Handler handler = ThreadUtils.mainHandler;
            try {
                Object[] args = new Object[0];
                Object level = null;
                try {
                    level = ReflectionUtils.invoke(signalStrength, "getAsuLevel", null, args);
                } catch (Throwable ignored) {
                }
                ((Integer) level).intValue();
            } catch (Exception unused) {
                signalStrength.getGsmSignalStrength();
            }
        }

        public TelephonyMonitor(@NonNull TelephonyManager telephonyManager) {
            this.phoneListener = new PhoneStateListener() {
                @Override // android.telephony.PhoneStateListener
                public final void onSignalStrengthsChanged(@NonNull SignalStrength signalStrength) {
                    NetworkMonitor.TelephonyMonitor.getSignalLevel(signalStrength);
                }
            };
            // callbackLazy is read only in the S-and-newer branch of startListening, so the
            // TelephonyCallback object is built only there.
            this.callbackLazy = Lazy.of(new TelephonyCallbackFactory(this));
            Handler handler = ThreadUtils.mainHandler;
            this.telephonyManager = telephonyManager;
        }

        public final void startListening() {
            Handler handler = ThreadUtils.mainHandler;
            // The registered flag makes repeat calls do nothing.
            if (!this.registered) {
                this.registered = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    this.telephonyManager.registerTelephonyCallback(ContextColors.getMainExecutor(App.appContext), MetricsCompat.asTelephonyCallback(this.callbackLazy.get()));
                } else {
                    // Older platforms use the PhoneStateListener built in the constructor.
                    this.telephonyManager.listen(this.phoneListener, 256);
                }
            }
        }

        public final class TelephonyCallbackListener extends TelephonyCallback implements TelephonyCallback.SignalStrengthsListener {
            @Override // android.telephony.TelephonyCallback.SignalStrengthsListener
            public final void onSignalStrengthsChanged(@NonNull SignalStrength signalStrength) {
                NetworkMonitor.TelephonyMonitor.getSignalLevel(signalStrength);
            }
        }
    }

    /**
     * Registers the first listener, which copies every notified status into cachedStatus and
     * passes it to Platform.
     */
    public NetworkMonitor() {
        addListener(new NetworkListener() {
            @Override
            public final void onStatusChanged(@NonNull NetworkStatus networkStatus) {
                NetworkMonitor.this.cachedStatus = networkStatus;
                Platform.onConnectivityChanged(networkStatus);
            }
        });
    }

    @Override
    public final void onConnectivityChanged() {
        updateStatus();
    }

    public final void addListener(@NonNull NetworkListener networkListener) {
        synchronized (this.lock) {
            this.listeners.add(networkListener);
        }
    }

    /**
     * Returns null when disconnected. Otherwise it returns the lowercase type name, with the
     * subtype name after a slash when there is one. Example: type "MOBILE" with subtype "LTE"
     * gives "mobile/lte". A restricted status, or an overridden one with no info, gives "unknown".
     */
    public final String getNetworkTypeName() {
        NetworkStatus networkStatus = getNetworkStatus();
        if (networkStatus.isDisconnected()) {
            return null;
        }
        String name = "";
        if (networkStatus.hasActiveNetwork()) {
            name = networkStatus.networkInfo.getTypeName();
        }
        String result = StringUtils.defaultIfEmpty(name, "UNKNOWN");
        if (networkStatus.hasActiveNetwork()) {
            name = networkStatus.networkInfo.getSubtypeName();
        }
        if (!TextUtils.isEmpty(name)) {
            result = result + "/" + name;
        }
        return result.toLowerCase(Locale.US);
    }

    @NonNull
    public final NetworkStatus getNetworkStatus() {
        NetworkStatus networkStatus = this.cachedStatus;
        if (networkStatus == null) {
            synchronized (this.lock) {
                networkStatus = this.cachedStatus;
                if (networkStatus == null) {
                    NetworkStatus fetched = fetchNetworkStatus();
                    this.cachedStatus = fetched;
                    networkStatus = fetched;
                }
            }
        }
        return networkStatus;
    }

    @NonNull
    public final NetworkStatus fetchNetworkStatus() {
        NetworkState state = this.state;
        ConnectivityManager connectivityManager = App.connectivityManager();
        NetworkInfo networkInfo = null;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException unused) {
            ThreadUtils.postToMainThread(new SettingsResetTask(1));
        }
        if (networkInfo != null || state.loading) {
            return new NetworkStatus(networkInfo, ((ConnectivityHelper) this.managerLazy.get()).enabled, state.loading);
        }
        return EMPTY_STATUS;
    }

    @NonNull
    public final NetworkStatus refreshNetworkStatus() {
        NetworkStatus fetched;
        synchronized (this.lock) {
            fetched = fetchNetworkStatus();
            this.cachedStatus = fetched;
        }
        return fetched;
    }

    /**
     * Clears loading while keeping metered, then fetches once. It notifies with a new state whose
     * metered flag is whether that fetched status is connected, so afterwards state.metered
     * mirrors connectivity.
     */
    public final void updateStatus() {
        Handler handler = ThreadUtils.mainHandler;
        synchronized (this.lock) {
            NetworkState networkState = this.state;
            this.state = new NetworkState(false, networkState.metered);
            NetworkStatus fetched = fetchNetworkStatus();
            this.state.getClass();
            notifyListeners(new NetworkState(false, fetched.isConnected()), fetched);
        }
    }

    public final void removeListener(@NonNull NetworkListener networkListener) {
        synchronized (this.lock) {
            this.listeners.remove(networkListener);
        }
    }

    /**
     * state is replaced first, so a null status is fetched under the new loading flag. Listeners
     * then run in list order, including the constructor's cache updater, and a NetworkChangeEvent
     * carrying the same status follows.
     */
    public final void notifyListeners(@NonNull NetworkState networkState, @Nullable NetworkStatus networkStatus) {
        this.state = networkState;
        if (networkStatus == null) {
            networkStatus = fetchNetworkStatus();
        }
        ListenerList<NetworkListener> listenerList = this.listeners;
        ListenerList.ListenerIterator it = listenerList.iterator();
        while (it.hasNext()) {
            ((NetworkListener) it.next()).onStatusChanged(networkStatus);
        }
        EventDispatcher2.dispatch(new NetworkChangeEvent(networkStatus));
    }

    /**
     * Does nothing while metered or loading is set. With no connected or connecting network, it
     * sets loading and notifies with a refetched status. Because loading makes that status
     * overridden, listeners see a connected status: no active info gives EMPTY_STATUS on the
     * check, then NetworkStatus(null, enabled, true) on the refetch, whose isConnected is true.
     * Otherwise it runs updateStatus, which takes lock again; that works because Java monitors are
     * reentrant.
     */
    public final void refreshIfNeeded() {
        Handler handler = ThreadUtils.mainHandler;
        synchronized (this.lock) {
            NetworkState networkState = this.state;
            if (!networkState.metered && !networkState.loading) {
                if (!fetchNetworkStatus().isConnectedOrConnecting()) {
                    notifyListeners(new NetworkState(true, this.state.metered), null);
                } else {
                    updateStatus();
                }
            }
        }
    }
}
