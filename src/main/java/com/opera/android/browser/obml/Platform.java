/*
 * Exposes Android-side services to the OBML native engine and forwards app settings and lifecycle
 * changes into it. initialize() sets the ready flag, pushes the current document, analytics,
 * feeds, compression, ad-blocking and sync settings through the native setters, and registers
 * BusSubscriber so later preference and event changes are re-pushed the same way. A
 * self-rescheduling slice loop runs native work on the main looper: requestSlice posts to
 * sliceHandler, which calls requestNextSlice, which runs a slice and reschedules. The shared
 * connectedSlots array is saved to preferences on pause, restored and extended on resume, and
 * re-sent after a successful network test. The native engine calls back into the @UsedByNative
 * methods for device data, card storage updates, case-folding tables and test results.
 */
package com.opera.android.browser.obml;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.opera.android.App;
import com.opera.android.UsedByNative;
import com.opera.android.bream.BreamManager;
import com.opera.android.bream.DynamicContentManager;
import com.opera.android.browser.BrowserSettingsEvent;
import com.opera.android.EventDispatcher2;
import com.opera.android.notifications.NotificationChannelManager;
import com.opera.android.settings.SettingsManager;
import com.opera.android.IntentUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Locale;

import unnamed.ActivityOptionsUtils;
import unnamed.AdIdProvider;
import unnamed.AppSettings;
import unnamed.CardsStorage;
import unnamed.ClearCookiesEvent;
import unnamed.CompressionModeManager;
import unnamed.DeviceInfo;
import unnamed.DimenIds;
import unnamed.ErrorReporter;
import unnamed.FontCalculationDialog;
import unnamed.LocaleUtils;
import unnamed.MaskRef;
import unnamed.MessageConsumer;
import unnamed.NetworkMonitor;
import unnamed.NewsFeedAccount;
import unnamed.NewsFeedUserId;
import unnamed.PolicyHolder;
import unnamed.PrefChangeEvent;
import unnamed.PrefFile;
import unnamed.PreinstallInfo;
import unnamed.ProxyUtils;
import unnamed.ReferrerParser;
import unnamed.Subscribe;
import unnamed.SyncSettings;
import unnamed.TaskJsonCodec;
import unnamed.UrlRouter;
import unnamed.UserAgentHelper;
import unnamed.WebViewCapability;

/**
 *  Interface for the JNI platform code.
 *
 *  Allows native code to call into platform code.
 *
 *  Stand-in note: the native OBML engine (its JNI library) is not part of this build and is not
 *  rebuilt. Nothing in the app calls initialize(), so ready stays false and the native methods
 *  are never reached; the Java side (settings, events, card storage) runs on its own.
 *
 */
public class Platform
{
    /**
     * Captured once when the class is initialised; every helper here that needs a Context reads
     * this field.
     */
    public static final Context appContext = App.appContext;

    /**
     * Weak so the held Activity can still be collected; readers must handle both a null reference
     * and a cleared one.
     */
    @Nullable
    public static WeakReference<Activity> currentActivity;

    // The following methods are implemented using JNI.
    private static native void clearCookies();

    private static native void setDistSource(String value);

    private static native void setReferrer(String referrer);

    public static native void startNetworkTest();

    private static native void setFeedsEnabled(boolean feedsEnabled);

    public static native void setHomePageCards(byte[] cards, byte[] cardsContentData);

    private static native void setCanAskToSetYandexAsDefaultSearchEngine(boolean canAsk);

    private static native int runSlice();

    private static native void updateUserAgent(String newUA);

    private static native void setDocumentSettings(int textSize, boolean allowCssLinks,
            boolean docCodePage, boolean enableCookies, int imageDecodeMode, int protocol);

    private static native void setGoogleAnalyticsEnabled(boolean enabled);

    private static native void nativeUpdateAdBlocking(boolean adBlockingEnabled);

    private static native void setSyncPollingEnabled(boolean enableSyncPolling);

    private static native void nativeUpdateCompressionMode(boolean saveData);

    private static native void nativeConnectivityChanged(boolean isNetworkAvailable,
            boolean isOnline, boolean hasNetworkChanged, boolean proxyDetected);

    private static native boolean nativeConnectSlots(@NonNull int[] slots);

    @Nullable
    @UsedByNative
    private static String getAdvertisingId()
    {
        return AdIdProvider.getAdvertisingId();
    }

    @UsedByNative
    private static String getAppboyUid()
    {
        return "";
    }

    public static void updateDocumentSettings()
    {
        SettingsManager prefs = AppSettings.getInstance();
        // values()[i].ordinal() returns i itself, so this only checks that the stored index is in
        // range; an out-of-range value throws ArrayIndexOutOfBoundsException.
        int textSize = SettingsManager.TextSize.values()[prefs.getInt("obml_text_size")].ordinal();
        boolean singleColumnView = prefs.getInt("obml_single_column_view") == 1;
        boolean textWrap = prefs.getInt("text_wrap") == 1;
        SettingsManager.CookiePolicy enableCookies =
                SettingsManager.CookiePolicy.values()[prefs.getInt("accept_cookies")];
        // The stored image_mode index selects an entry of the five-entry table; an index outside
        // it throws.
        int imageMode = TaskJsonCodec.firstOrdinals(5)[prefs.getInt("image_mode")];

        int imageDecodeMode;
        // Only values 1 to 5 pass through unchanged; any other value reaches default and throws
        // NullPointerException, so the table must yield 1 to 5.
        switch (imageMode) {
            case 1:
                imageDecodeMode = 1;
                break;
            case 2:
                imageDecodeMode = 2;
                break;
            case 3:
                imageDecodeMode = 3;
                break;
            case 4:
                imageDecodeMode = 4;
                break;
            case 5:
                imageDecodeMode = 5;
                break;
            default:
                throw new NullPointerException();
        }

        // The cookie flag is true for every CookiePolicy except DISABLED.
        setDocumentSettings(textSize, singleColumnView, textWrap,
                enableCookies != SettingsManager.CookiePolicy.DISABLED, imageDecodeMode,
                prefs.getInt("obml_protocol"));
    }

    public static void updateAdBlocking()
    {
        SettingsManager prefs = AppSettings.getInstance();
        boolean adBlockingEnabled = prefs.isAdBlockingEnabled();
        nativeUpdateAdBlocking(adBlockingEnabled);
    }

    public static void updateReferrer(String referrer)
    {
        setReferrer(referrer);
    }

    public static void applyUserAgent(String newUA)
    {
        updateUserAgent(newUA);
    }

    public static void resetCookies()
    {
        clearCookies();
    }

    /**
     * One step of the slice loop: runSlice returns the delay before the next slice. For example,
     * 16 schedules the next call in 16 ms, while -1 ends the loop until requestSlice is called
     * again.
     */
    public static void requestNextSlice()
    {
        int delayTimeMs = runSlice();
        if (delayTimeMs >= 0) {
            requestSlice(delayTimeMs);
        }
    }

    public static void onConnectivityChanged(NetworkMonitor.NetworkStatus networkStatus)
    {
        // Ignored until initialize() has set ready, so the native side hears of connectivity only
        // after setup.
        if (!ready) return;

        nativeConnectivityChanged(true, networkStatus.isAvailable(),
                networkStatus.isConnected(), networkStatus.isMobile());
    }

    public static void updateSyncPolling(boolean enableSyncPolling)
    {
        setSyncPollingEnabled(enableSyncPolling);
    }

    public static void updateCompressionMode()
    {
        nativeUpdateCompressionMode(false);
    }

    public static void updateGoogleAnalytics()
    {
        SettingsManager prefs = AppSettings.getInstance();
        // Enabled only when the stored index maps to GaUsageOption.ENABLED; any other option
        // disables it.
        setGoogleAnalyticsEnabled(
                SettingsManager.GaUsageOption.values()[prefs.getInt("ga_usage_statistics")]
                        == SettingsManager.GaUsageOption.ENABLED);
    }

    public static void updateFeedsEnabled()
    {
        // A stored value of 0 turns feeds on; any other value turns them off.
        setFeedsEnabled(AppSettings.getInstance().getInt("feeds") == 0);
    }

    /**
     * Set by initialize(); onConnectivityChanged checks it.
     */
    public static boolean ready;

    /** An OBML load: a positive count of loaded resources, or none and the failure reason. */
    public static final class LoadResult
    {
        public final int count;
        @Nullable
        public final MaskRef mask;

        public LoadResult(int count, @Nullable MaskRef mask)
        {
            this.count = count;
            this.mask = mask;
        }
    }

    /**
     * Outcome posted by networkTestResult: the no-argument form (resultCode 1, no type) marks
     * success, and the MaskRef form (resultCode 0) carries the failure reason.
     */
    public static final class NetworkTestResult
    {
        public final int resultCode;
        @Nullable
        public final MaskRef resultType;

        public NetworkTestResult()
        {
            resultCode = 1;
            resultType = null;
        }

        public NetworkTestResult(MaskRef resultType)
        {
            resultCode = 0;
            this.resultType = resultType;
        }
    }

    /**
     * Walks the inclusive code-point range startChar..endChar, appending one entry per character
     * with a different case form to the three parallel buffers. tempBuffer is a reusable one-char
     * scratch array supplied by getCaseFolding.
     */
    public static void addCaseMappings(IntBuffer indexBuffer, ByteBuffer countBuffer,
            IntBuffer targetBuffer, int startChar, int endChar, char[] tempBuffer)
    {
        for (int ch = startChar; ch <= endChar; ch++) {
            tempBuffer[0] = (char) ch;
            if (""
                    .indexOf(ch) < 0) {
                // Single-char path: the entry is written only when Character.toLowerCase changes
                // the character, always with count 1.
                char source = tempBuffer[0];
                char lower = Character.toLowerCase(source);
                if (lower != source) {
                    indexBuffer.put(ch);
                    countBuffer.put((byte) 1);
                    targetBuffer.put(lower);
                }
            } else {
                // String path in Locale.US; if the lowercase form is not recorded, an uppercase
                // form longer than one char is recorded instead.
                String sourceStr = new String(tempBuffer);
                Locale locale = Locale.US;
                if (!putCaseMapping(indexBuffer, countBuffer, targetBuffer, ch, sourceStr,
                        sourceStr.toLowerCase(locale))) {
                    String upper = sourceStr.toUpperCase(locale);
                    if (upper != sourceStr && upper.length() > 1) {
                        putCaseMapping(indexBuffer, countBuffer, targetBuffer, ch, sourceStr, upper);
                    }
                }
            }
        }
    }

    /**
     * Appends one entry: the source code point to indexBuffer, the target length to countBuffer
     * and each target char to targetBuffer. The check is by reference, so the entry is skipped
     * only when the case call returned the same String object. Otherwise it returns true.
     */
    public static boolean putCaseMapping(IntBuffer indexBuffer, ByteBuffer countBuffer,
            IntBuffer targetBuffer, int sourceChar, String sourceStr, String targetStr)
    {
        if (targetStr == sourceStr)
            return false;

        indexBuffer.put(sourceChar);

        // Lengths 1 to 4 are written; count and target chars must stay in step with indexBuffer
        // for the native reader.
        switch (targetStr.length()) {
            default:
                break;
            case 1:
                countBuffer.put((byte) 1);
                targetBuffer.put(targetStr.charAt(0));
                break;
            case 2:
                countBuffer.put((byte) 2);
                targetBuffer.put(targetStr.charAt(0));
                targetBuffer.put(targetStr.charAt(1));
                break;
            case 3:
                countBuffer.put((byte) 3);
                targetBuffer.put(targetStr.charAt(0));
                targetBuffer.put(targetStr.charAt(1));
                targetBuffer.put(targetStr.charAt(2));
                break;
            case 4:
                countBuffer.put((byte) 4);
                targetBuffer.put(targetStr.charAt(0));
                targetBuffer.put(targetStr.charAt(1));
                targetBuffer.put(targetStr.charAt(2));
                targetBuffer.put(targetStr.charAt(3));
                break;
        }
        return true;
    }

    /**
     * Builds the case-folding table handed to native code as three buffers: code points, per-entry
     * target counts and the concatenated target chars. Slot 0 of the two int buffers is a header
     * filled in after all ranges are added.
     */
    @UsedByNative
    private static Buffer[] getCaseFolding()
    {
        char[] tempBuffer = new char[1];

        // 5200 bytes hold 1300 ints, one of them the header, so at most 1299 entries or target
        // chars fit; one more put throws BufferOverflowException.
        IntBuffer indexBuffer =
                ByteBuffer.allocateDirect(5200).order(ByteOrder.nativeOrder()).asIntBuffer();
        // One byte per entry and no header slot, so its position equals the entry count.
        ByteBuffer countBuffer = ByteBuffer.allocateDirect(1300);
        IntBuffer targetBuffer =
                ByteBuffer.allocateDirect(5200).order(ByteOrder.nativeOrder()).asIntBuffer();

        indexBuffer.put(0); // Placeholder for the entry count
        targetBuffer.put(0); // Placeholder for the entry count

        // Add case mappings for the supported character ranges.
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 65, 90, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 181, 181, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 192, 223, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 256, 590, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 837, 837, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 880, 1071, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 1120, 1415, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 4256, 4293, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 7680, 8189, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 8486, 8498, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 8544, 8579, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 9398, 9423, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 11264, 11501, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 42560, 42646, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 42786, 42891, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 64256, 64279, tempBuffer);
        addCaseMappings(indexBuffer, countBuffer, targetBuffer, 65313, 65338, tempBuffer);

        // Give length information back to the JNI caller
        indexBuffer.put(0, indexBuffer.position() - 1);
        // This header counts target chars, not entries: two entries of lengths 1 and 2 leave
        // position 4, so the header becomes 3.
        targetBuffer.put(0, targetBuffer.position() - 1);

        Buffer[] result = new Buffer[3];
        result[0] = indexBuffer;
        result[1] = countBuffer;
        result[2] = targetBuffer;
        return result;
    }

    // Set up Platform
    public static void initialize()
    {
        // Set first so the onConnectivityChanged call below is forwarded rather than ignored.
        ready = true;

        if (DeviceInfo.getDeviceId() == null) ErrorReporter.report(new Exception("No android ID available"));

        // Current settings are pushed before BusSubscriber is registered, so later changes arrive
        // as updates to these values.
        updateDocumentSettings();
        updateGoogleAnalytics();
        updateFeedsEnabled();
        updateCompressionMode();
        updateAdBlocking();
        setSyncPollingEnabled(SyncSettings.isPollingEnabled());

        EventDispatcher2.register(new BusSubscriber());

        setReferrer(ReferrerParser.getReferrer(ReferrerParser.Product.OBML));
        // Takes the third colon-separated field, e.g. "a:b:c" gives "c"; fewer than three fields
        // throws ArrayIndexOutOfBoundsException.
        setDistSource(PolicyHolder.readDistSource(appContext).split(":")[2]);

        onConnectivityChanged(App.networkMonitor().getNetworkStatus());
        // Starts the slice loop with an immediate first slice.
        requestSlice(0);

        EventDispatcher2.register(new com.opera.android.bream.BreamEventSubscriber());

        // The stored client version, 0 if none was stored, goes with the update request.
        DynamicContentManager.requestUpdate(
                DynamicContentManager.Reason.CLIENT_INFO_REQUIRED,
                App.cookieManager(PrefFile.OBML_PLATFORM).getInt("client.version", 0));

        // Created lazily here and in the card callbacks, so whichever runs first makes the shared
        // instance.
        if (CardsStorage.instance == null) {
            CardsStorage.instance = new CardsStorage();
        }
    }

    /**
     * Runs on the main looper; any message it receives runs one slice, whatever its what value.
     */
    public static final Handler sliceHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg)
        {
            requestNextSlice();
        }
    };

    @UsedByNative
    private static void fatalError(String err)
    {
    }

    @UsedByNative
    private static void calculatingFontData()
    {
        // The weak reference is read once into a local, so the null check and the use see the same
        // Activity.
        WeakReference<Activity> activityRef = currentActivity;
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null) {
            new FontCalculationDialog(activity);
        }
    }

    /**
     * Posts an asynchronous message, which Android lets past synchronization barriers, so slices
     * are not held up behind layout traversals; a delay of 0 runs at the next loop turn.
     */
    @UsedByNative
    private static void requestSlice(int delayMs)
    {
        Handler handler = sliceHandler;
        Message m = Message.obtain();
        m.what = 1;
        m.setAsynchronous(true);
        handler.sendMessageDelayed(m, delayMs);
    }

    @UsedByNative
    private static byte getWebViewCapability()
    {
        // A level of 0 is replaced by 1 on first query, so native code never receives 0.
        if (WebViewCapability.level == 0) {
            WebViewCapability.level = 1;
        }
        return WebViewCapability.level;
    }

    /**
     * -1 means not yet computed; getWebpQuality caches its result here.
     */
    public static byte webpQuality = -1;

    @UsedByNative
    private static byte getWebpQuality()
    {
        // Quality falls linearly from 90 as the icon size grows past 80 px, about one step per 4
        // px, and is clamped at 75. For example, 120 px gives imageSize 40 and 40*15/-60 + 90 =
        // 80, 160 px gives 70, clamped to 75, and any size up to 80 px gives 90.
        if (webpQuality < 0) {
            int minQuality = 75;
            int maxQuality = 90;
            int minImageSize = 20;
            int maxImageSize = 80;
            int imageSize = Math.max(App.appContext.getResources().getDimensionPixelSize(
                            DimenIds.favorite_grid_icon_size) - maxImageSize, 0);
            int quality = imageSize * (maxQuality - minQuality) / (minImageSize - maxImageSize)
                    + maxQuality;

            webpQuality = (byte) Math.max(quality, minQuality);
        }
        return webpQuality;
    }

    @UsedByNative
    private static byte getAndroidApiVersion()
    {
        // Cast to byte, so an SDK level above 127 would wrap negative.
        return (byte) android.os.Build.VERSION.SDK_INT;
    }

    @UsedByNative
    private static String getCountry()
    {
        // Lowercased in Locale.US so locale case rules, such as Turkish dotted i, cannot change
        // the result; "US" becomes "us".
        return Locale.getDefault().getCountry().toLowerCase(Locale.US);
    }

    @UsedByNative
    private static String getLanguage()
    {
        return LocaleUtils.toLanguageTag(Locale.getDefault());
    }

    @Nullable
    @UsedByNative
    private static String getAndroidId()
    {
        return DeviceInfo.getDeviceId();
    }

    @UsedByNative
    private static String getConnectionType()
    {
        return App.networkMonitor().getNetworkTypeName();
    }

    @UsedByNative
    private static String getSimMCC()
    {
        return DeviceInfo.getMcc();
    }

    @UsedByNative
    private static String getSimMNC()
    {
        return DeviceInfo.getMnc();
    }

    @UsedByNative
    @Nullable
    private static String getImeiHash()
    {
        return null;
    }

    @UsedByNative
    private static boolean legacyClientInstalled()
    {
        PackageInfo info = DeviceInfo.getPackageInfo(App.appContext, "com.opera.mini.android");
        String versionName = info != null ? info.versionName : null;
        if (versionName != null && !DeviceInfo.isLegacyVersionName(versionName))
            return true;

        PackageInfo otherInfo = DeviceInfo.getPackageInfo(App.appContext, "com.opera.mini.android");
        String otherVersionName = otherInfo != null ? otherInfo.versionName : null;
        return otherVersionName != null && DeviceInfo.isLegacyVersionName(otherVersionName);
    }

    /**
     * Replaces the card data while storage.updating is true. Null data, or empty data with i equal
     * to 0, clears the storage, and a parse IOException also clears it. The finally block always
     * clears the flag and calls onUpdateFinished, even if a runtime exception escapes.
     */
    @UsedByNative
    private static void setCardData(int i, byte[] data)
    {
        if (CardsStorage.instance == null) {
            CardsStorage.instance = new CardsStorage();
        }
        CardsStorage storage = CardsStorage.instance;
        try {
            storage.updating = true;
            if (data != null && (data.length != 0 || i != 0)) {
                try {
                    CardsStorage.parseCardData(data);
                } catch (IOException e) {
                    storage.reset();
                }
            } else {
                storage.reset();
            }
        } finally {
            storage.updating = false;
            storage.onUpdateFinished();
        }
    }

    /**
     * Unlike setCardData, an IOException leaves the existing content in place; the updating flag
     * and onUpdateFinished are handled the same way.
     */
    @UsedByNative
    private static void setCardsContent(byte[] data)
    {
        if (CardsStorage.instance == null) {
            CardsStorage.instance = new CardsStorage();
        }
        CardsStorage storage = CardsStorage.instance;
        try {
            storage.updating = true;
            CardsStorage.parseCardsContent(data, new MessageConsumer(1));
        } catch (IOException e) {
            // Malformed content is ignored.
        } finally {
            storage.updating = false;
            storage.onUpdateFinished();
        }
    }

    @UsedByNative
    private static void networkTestResult(int resultCode)
    {
        // Native code 0 is success and also re-sends connectedSlots to the engine; 1 and 20 to 25
        // map to specific failure reasons, and every other code maps to OBML_ERROR.
        switch (resultCode) {
            case 0:
                EventDispatcher2.post(new NetworkTestResult());
                nativeConnectSlots(connectedSlots);
                break;
            case 1:
                EventDispatcher2.post(new NetworkTestResult(MaskRef.IP_CHANGED));
                break;
            case 20:
                EventDispatcher2.post(new NetworkTestResult(MaskRef.DNS_FAILED));
                break;
            case 21:
                EventDispatcher2.post(new NetworkTestResult(MaskRef.CHALLENGE_FAILED));
                break;
            case 22:
                EventDispatcher2.post(new NetworkTestResult(MaskRef.TCP_CONNECT_FAILED));
                break;
            case 23:
                EventDispatcher2.post(new NetworkTestResult(MaskRef.TCP_ECHO_FAILED));
                break;
            case 24:
                EventDispatcher2.post(new NetworkTestResult(MaskRef.UDP_ECHO_FAILED));
                break;
            case 25:
                EventDispatcher2.post(new NetworkTestResult(MaskRef.HTTP_FAILED));
                break;
            default:
                EventDispatcher2.post(new NetworkTestResult(MaskRef.OBML_ERROR));
                break;
        }
    }

    /**
     * Joins the ad id and the news-feed user id: ad id "x" with provider "p" and id "7" gives
     * "x,p:7". Either part alone is returned by itself, and null is returned when both are
     * missing.
     */
    @UsedByNative
    private static String getNewsFeedUid()
    {
        String adid = AdIdProvider.getUid();
        NewsFeedUserId uid = NewsFeedAccount.getUserId();
        String uidStr = uid == null ? null : uid.provider + ":" + uid.id;

        if (adid == null)
            return uidStr;
        if (uidStr == null)
            return adid;

        return adid + "," + uidStr;
    }

    @UsedByNative
    private static boolean limitAdTracking()
    {
        return AdIdProvider.isLimitAdTrackingEnabled();
    }

    @UsedByNative
    private static String getLegacyCookie()
    {
        return null;
    }

    @UsedByNative
    private static void reportFallbackResolv()
    {
    }

    /**
     * The news-URI router is tried before the general router; true means the link was taken over
     * and native code should not load it.
     */
    @UsedByNative
    private static boolean handleSpecialLink(String url)
    {
        if (UrlRouter.handleNewsUri(url, null)) return true;

        if (UrlRouter.handleUrl(url, null, true)) return true;

        return false;
    }

    @UsedByNative
    private static String getChannelId()
    {
        return PreinstallInfo.getChannelId();
    }

    @UsedByNative
    private static String getClientMeasurements()
    {
        return AdIdProvider.getClientMeasurements();
    }

    @UsedByNative
    private static String getPlatformSettingsHeader()
    {
        return App.cookieManager(PrefFile.OBML_PLATFORM).getString("client.settings", null);
    }

    @UsedByNative
    private static String getSupportedProtocolsHeader()
    {
        return App.cookieManager(PrefFile.OBML_PLATFORM).getString("client.protocols", null);
    }

    @UsedByNative
    private static String readProxyConfig()
    {
        // Returns "host:port" of the system proxy, or an empty string when none is set.
        ProxyUtils.ProxyAddress systemProxy = ProxyUtils.getSystemProxy();
        if (systemProxy != null) {
            return systemProxy.host + ":" + systemProxy.port;
        }
        return "";
    }

    @UsedByNative
    private static boolean routingDebugEnabled()
    {
        return false;
    }

    @UsedByNative
    private static void logUrl(String data, String url)
    {
    }

    @UsedByNative
    private static String getTestingCategory()
    {
        return BreamManager.getInstance().getTestingCategory();
    }

    /**
     * Logs the message and posts a notification under tag "routing" with id 1, so each call
     * replaces the previous one. Tapping it launches the news start intent once through an
     * immutable PendingIntent whose options allow background activity starts.
     */
    @UsedByNative
    private static void logRoutingDebug(String msg)
    {
        Log.e("BrowserData", msg);
        Context applicationContext = appContext.getApplicationContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(applicationContext,
                NotificationChannelManager.otherChannel.channelId);
        Intent intent = IntentUtils.createNewsStartIntent(4, applicationContext);
        intent.setAction("android.intent.action.VIEW");
        ActivityOptions options = ActivityOptions.makeBasic();
        ActivityOptionsUtils.setBackgroundStartAllowed(options);
        ActivityOptionsUtils.setCreatorBackgroundStartAllowed(options);
        PendingIntent contentIntent = PendingIntent.getActivity(applicationContext, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE, options.toBundle());
        builder.setSmallIcon(android.R.drawable.ic_dialog_info);
        builder.setContentTitle("Routing info");
        builder.setContentText(msg);
        builder.setContentIntent(contentIntent);
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);
        ((NotificationManager) applicationContext.getSystemService("notification"))
                .notify("routing", 1, builder.build());
        // The stored message is replaced only when it differs, so repeats of the same routing text
        // do nothing here.
        if (!AdIdProvider.lastRoutingInfo.equals(msg)) {
            AdIdProvider.lastRoutingInfo = msg;
            App.errorReporter();
        }
    }

    @UsedByNative
    private static boolean hasMigratedData()
    {
        return false;
    }

    public static native String getClientVersionString();

    @UsedByNative
    private static void setHost(String host)
    {
    }

    @NonNull
    private static native int[] nativeGetConnectedSlots();

    public static native int generateWindowId();

    private static native void nativeOnResume();

    private static native void nativeOnPause();

    public static native void onShutdown();

    /**
     * Joins two 32-bit halves into one long; masking the low half stops sign extension. High 1 and
     * low -1 give 0x1FFFFFFFF = 8589934591.
     */
    public static long getTimeDelta()
    {
        return (long) Reksio.Native.getInt("TimeDeltaH") << 32
                | Reksio.Native.getInt("TimeDeltaL") & 0xffffffffL;
    }

    /**
     * Fetches the engine's slots, stores them comma-joined with the current version code, then
     * pauses native code. For example, [3, 7] is stored as "3,7" and an empty array as "". apply()
     * writes asynchronously.
     */
    public static void onAppPause()
    {
        connectedSlots = nativeGetConnectedSlots();
        PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.OBML_PLATFORM);
        android.content.SharedPreferences.Editor editor = prefs.edit();
        int[] slots = connectedSlots;
        if (slots == null) {
            editor.putString("slots", null);
        } else {
            StringBuilder builder = new StringBuilder();
            if (slots.length > 0) {
                builder.append(slots[0]);
                for (int i = 1; i < slots.length; i++) {
                    builder.append(',');
                    builder.append(slots[i]);
                }
            }
            editor.putString("slots", builder.toString());
        }
        editor.putInt("slots_version", DeviceInfo.getVersionCode());
        editor.apply();
        nativeOnPause();
    }

    public static void onAppResume()
    {
        nativeOnResume();
        // Routing mode ordinal 0 connects only hosts set to OBML compression, ordinal 1 connects
        // both hosts, and any other mode sends no slots at all.
        switch (AppSettings.getInstance().getObmlRoutingMode().ordinal())
        {
            case 0:
                connectSlots(true);
                break;
            case 1:
                connectSlots(false);
                break;
        }
    }

    /**
     * Shared by onAppPause, connectSlots and networkTestResult; an empty array means slots still
     * need restoring.
     */
    @NonNull
    public static int[] connectedSlots = new int[0];

    /**
     * Rebuilds the slot list only when connectedSlots is empty, then always sends connectedSlots
     * to native code. Restored slots are used only if saved under the same version code, so an
     * upgrade discards them; a malformed entry keeps the current empty array.
     */
    public static void connectSlots(boolean onlyObml)
    {
        if (connectedSlots.length == 0) {
            PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.OBML_PLATFORM);
            if (DeviceInfo.getVersionCode() == prefs.getInt("slots_version", -1)) {
                int[] slots = connectedSlots;
                String slotsStr = prefs.getString("slots", null);
                if (slotsStr != null) {
                    if (slotsStr.isEmpty()) {
                        slots = new int[0];
                    } else {
                        try {
                            String[] slotsArr = slotsStr.split(",");
                            int[] parsedSlots = new int[slotsArr.length];
                            for (int i = 0; i < slotsArr.length; i++)
                                parsedSlots[i] = Integer.parseInt(slotsArr[i]);
                            slots = parsedSlots;
                        } catch (NumberFormatException e) {
                            // Keep the previous slots.
                        }
                    }
                }
                connectedSlots = slots;
            }

            // -1 means the host gets no slot; only non-negative slots missing from the list are
            // appended.
            int facebookSlot = -1;
            int googleSlot = -1;
            int[] slots = connectedSlots;

            if (onlyObml) {
                CompressionModeManager settings = new CompressionModeManager(AppSettings.getSettings());

                if (settings.getMode("http://m.facebook.com") == SettingsManager.CompressionMode.OBML)
                    facebookSlot = TrafficRouter.getSlot("http://m.facebook.com");

                if (settings.getMode("http://google.com") == SettingsManager.CompressionMode.OBML)
                    googleSlot = TrafficRouter.getSlot("http://google.com");
            } else {
                facebookSlot = TrafficRouter.getSlot("http://m.facebook.com");
                googleSlot = TrafficRouter.getSlot("http://google.com");
            }

            boolean skipFacebook = facebookSlot == -1;
            boolean skipGoogle = googleSlot == -1;

            // Check whether the facebook and google slots are already connected.
            for (int i = 0; !(skipFacebook && skipGoogle) && i < slots.length; ++i) {
                if (!skipFacebook && slots[i] == facebookSlot)
                    skipFacebook = true;
                if (!skipGoogle && slots[i] == googleSlot)
                    skipGoogle = true;
            }

            // Append the missing slots, adding a slot shared by both only once.
            if (!skipFacebook || !skipGoogle) {
                // When both hosts map to the same slot, it is appended once. With stored "" and
                // both hosts on slot 4, the result is [4]; with restored [4, 9] and slots 4 and 9,
                // nothing is added.
                if (!skipFacebook && !skipGoogle && facebookSlot == googleSlot) {
                    skipGoogle = true;
                }
                int newSlotCount = slots.length + (skipFacebook ? 0 : 1) + (skipGoogle ? 0 : 1);
                int[] tmpSlots = new int[newSlotCount];
                System.arraycopy(slots, 0, tmpSlots, 0, slots.length);
                int index = slots.length;
                if (!skipFacebook) {
                    tmpSlots[index] = facebookSlot;
                    index++;
                }
                if (!skipGoogle) {
                    tmpSlots[index] = googleSlot;
                }
                slots = tmpSlots;
            }

            connectedSlots = slots;
        }
        nativeConnectSlots(connectedSlots);
    }

    @UsedByNative
    private static String getFileDisplayName(String path)
    {
        if (!path.startsWith("content://"))
            return path;

        String result = path;
        String displayName = "";
        try {
            ContentResolver contentResolver  = appContext.getContentResolver();
            Uri content = Uri.parse(path);
            Cursor cursor = null;
            try {
                if (contentResolver != null && content != null) {
                    cursor = contentResolver.query(content, null, null, null, null);
                    if (cursor != null && cursor.getCount() >= 1) {
                        cursor.moveToFirst();
                        int index = cursor.getColumnIndex("_display_name");
                        if (index >= 0)
                            displayName = cursor.getString(index);
                    }
                }
            } catch (NullPointerException ignored) {
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            if (!TextUtils.isEmpty(displayName))
                result = displayName;
        } catch (RuntimeException e) {
            // Fall back to the original string.
        }
        return result;

    }

    /**
     * Registered by initialize(); each handler re-pushes one piece of state through the matching
     * update method.
     */
    public static final class BusSubscriber
    {
        @Subscribe
        public void onClearCookiesEvent(ClearCookiesEvent ev)
        {
            resetCookies();
        }

        @Subscribe
        public void onSyncPollingEvent(SyncSettings.PollingChangedEvent ev)
        {
            updateSyncPolling(ev.enabled);
        }

        @Subscribe
        public void onCompressionEvent(CompressionModeManager.ModeChangedEvent ev)
        {
            updateCompressionMode();
        }

        @Subscribe
        public void onSettingsEvent(BrowserSettingsEvent ev)
        {
            AppSettings.getInstance();
        }

        @Subscribe
        public void onUserAgentEvent(UserAgentHelper.ChangedUserAgent ev)
        {
            applyUserAgent(ev.value);
        }

        @Subscribe
        public void onPreferenceChanged(PrefChangeEvent ev)
        {
            // Dispatches on the changed preference key: referrer, the six document-settings keys,
            // analytics, feeds and the two compression keys each trigger their own update, and
            // other keys are ignored.
            String prefName = ev.key;
            if (prefName.equals("install_referrer")) {
                updateReferrer(ReferrerParser.getReferrer(ReferrerParser.Product.OBML));
            } else if (prefName.equals("accept_cookies") || prefName.equals("image_mode")
                    || prefName.equals("obml_text_size")
                    || prefName.equals("obml_single_column_view") || prefName.equals("text_wrap")
                    || prefName.equals("obml_protocol")) {
                updateDocumentSettings();
            } else if (prefName.equals("ga_usage_statistics")) {
                updateGoogleAnalytics();
            } else if (prefName.equals("feeds")) {
                updateFeedsEnabled();
            } else if (prefName.equals("compression") || prefName.equals("compression_enabled")) {
                updateCompressionMode();
            } else if (prefName.equals("")) {
                updateAdBlocking();
            }
        }
    }
}
