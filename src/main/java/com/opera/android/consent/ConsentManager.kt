/*
 * Coordinates consent collection with the Usercentrics SDK through a single manager that is
 * created lazily. requestConsent calls initUsercentrics, which can skip starting the SDK when
 * cached results from an earlier ready state say no consent is needed; otherwise it starts the SDK
 * and subscribes ready and failure handlers. showConsentForm attaches a ConsentFormObserver to the
 * activity, which shares formShowing with this manager. The companion holds the default prefs and
 * the CMP prefs store, plus region, VPN and TCF helpers. It also runs a one-time migration of data
 * left by the Google UMP library when the companion is first loaded.
 */
package com.opera.android.consent

import androidx.fragment.app.FragmentActivity
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.Keep
import androidx.annotation.NonNull
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.opera.android.App
import com.opera.android.EntityDeletionAdapter
import com.opera.android.Lazy
import com.opera.android.annotations.ForceKeep
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsServiceConsent
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose
import java.math.BigInteger
import java.util.Arrays
import java.util.Calendar
import java.util.HashSet
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONObject
import unnamed.ActionFunction2
import unnamed.ChannelNames
import unnamed.ConsentFailureHandler
import unnamed.ConsentManagerFactory
import unnamed.ConsentReadyHandler
import unnamed.Consumer2
import unnamed.EditorHelper
import unnamed.ErrorLogger
import unnamed.ErrorReporter
import unnamed.JsonSerializer2
import unnamed.LoggedException
import unnamed.NewsFeedViewFactory
import unnamed.PolicyHolder
import unnamed.Predicate5
import unnamed.PrefFile
import unnamed.PrefsChangeListener
import unnamed.RegionCodes
import unnamed.ResultCallback4
import com.usercentrics.sdk.UsercentricsInstance
import com.usercentrics.sdk.UsercentricsSetup
import unnamed.ValueHolder
import unnamed.VisibilityObserver

class ConsentManager {

    /**
     * Only ever set to true, and initUsercentrics returns at once once it is set, so the SDK is
     * started at most once per manager.
     */
    @JvmField
    var sdkInitialized = false
    /**
     * isConsentFormVisible reads this value and treats an unset value as false.
     */
    @JvmField
    @NonNull
    val visibility = ValueHolder<Boolean>()
    @JvmField
    @NonNull
    val services = ValueHolder<List<UsercentricsServiceConsent>>()
    /**
     * Set and cleared by ConsentFormObserver so that no two forms are shown at the same time.
     */
    @JvmField
    var formShowing = false
    /**
     * Replaced in initUsercentrics, and read through getInstance() by isConsentRegion and
     * isSdkReadyCached.
     */
    @JvmField
    @NonNull
    var location = ConsentUtils.ConsentInfo()

    /**
     * A one-shot wrapper. The consumer is dropped after its first call, so later complete calls do
     * nothing, and the outcome passed in may be null.
     */
    class ConsentCallback(@JvmField var callback: Consumer2<Outcome>?) {
        fun complete(outcome: Outcome?) {
            callback?.let {
                it.accept(outcome)
                callback = null
            }
        }
    }

    class Outcome

    /**
     * Each placement carries the string label that goes with it.
     */
    enum class Placement(@JvmField @NonNull val label: String) {
        MAIN_UI("main_ui"),
        SETTINGS("settings"),
        ONBOARDING("onboarding"),
        ONBOARDING_AFTER_INTRO("onboarding_after_intro")
    }

    /**
     * Both observers are registered when the manager is built, so updates to visibility and
     * services are seen from the start.
     */
    init {
        visibility.observe(VisibilityObserver(this))
        services.observe(ResultCallback4(this, 0))
    }

    /**
     * A destroyed activity gets an empty Outcome right away. Otherwise the observer is added, and
     * androidx lifecycle then sends it the events up to the activity's current state, which starts
     * the form if the activity is already started.
     */
    fun showConsentForm(
        activity: FragmentActivity,
        callback: ConsentCallback,
        placement: Placement,
        forced: Boolean,
        fullScreen: Boolean
    ) {
        if (activity.isDestroyed) {
            callback.complete(Outcome())
        } else {
            activity.lifecycle.addObserver(ConsentFormObserver(activity, callback, placement, this, forced, fullScreen))
        }
    }

    /**
     * Starts the SDK unless it is already started or, when not forced, cached data says consent
     * does not need to be collected.
     */
    fun initUsercentrics(forced: Boolean) {
        if (sdkInitialized) return

        location = ConsentUtils.ConsentInfo()
        // The cached skip path is only checked when the call is not forced and isConsentRegion
        // returns false.
        if (!forced && !isConsentRegion()) {
            // Skips the SDK while a recent cached result says no consent has to be collected
            if (!isEeaCountry(cmpPrefs.getString("legacy_user_force_collect_consent_country_code", null)) &&
                isSdkReadyCached(true)
            ) {
                // The cached ready time must be positive and in the past, so a time stamped ahead
                // of the current clock does not allow a skip.
                val lastSdkReadyTimestamp = cmpPrefs.getLong("last_sdk_ready_timestamp", 0L)
                // A missing should-collect value counts as true, so with no cached answer the SDK
                // is always started.
                if (lastSdkReadyTimestamp > 0L && lastSdkReadyTimestamp < System.currentTimeMillis() &&
                    !cmpPrefs.getBoolean("last_sdk_ready_should_collect_consent", true)
                ) {
                    // An empty cached location, or one that ConsentUtils does not restrict, is
                    // required before the time checks run.
                    val userLocation = cmpPrefs.getString("last_sdk_ready_user_location_country_code", null)
                    if (TextUtils.isEmpty(userLocation) || !ConsentUtils.isRestrictedRegion(userLocation!!)) {
                        // The cutoff is 13 months and one day before now; for example, a run on
                        // the 15th of a month gives the 14th of the month 13 months earlier.
                        val now = Calendar.getInstance()
                        now.add(Calendar.MONTH, -13)
                        now.add(Calendar.DAY_OF_MONTH, -1)
                        val lastShowTimestamp = cmpPrefs.getLong("last_show_consent_form_timestamp", -1L)
                        // To skip, the ready time must be newer than the cutoff and the form must
                        // never have been shown or shown after it. In addition, the migration
                        // marker must exist, or there must be no show time, a shown count other
                        // than 1, or a TC string. Finally, neither the cached nor the live check
                        // may report a VPN.
                        if (now.timeInMillis < lastSdkReadyTimestamp &&
                            (lastShowTimestamp <= 0L || now.timeInMillis < lastShowTimestamp) &&
                            (cmpPrefs.contains("migrated_for_NEWS-6597") ||
                                !cmpPrefs.contains("last_show_consent_form_timestamp") ||
                                consentFormShownCount != 1 ||
                                !TextUtils.isEmpty(prefs.getString("IABTCF_TCString", null))) &&
                            !cmpPrefs.getBoolean("last_sdk_ready_vpn_in_use", false) &&
                            !isVpnActive
                        ) {
                            // Returning here leaves sdkInitialized false, so requestConsent
                            // completes right away instead of subscribing.
                            EntityDeletionAdapter.signal(EntityDeletionAdapter.CONSENT_NOT_REQUIRED)
                            return
                        }
                    }
                }
            }
        }

        val context: Context = App.appContext!!
        val options = UsercentricsOptions(null, "YOUR_USERCENTRICS_ID", true, 415)
        val applicationContext = context.applicationContext
        // The first start initializes the SDK. After that, a new instance is stored as pending
        // instead of initializing again.
        if (!UsercentricsSetup.started) {
            UsercentricsSetup.initialize(options, applicationContext)
        } else {
            UsercentricsSetup.pendingInstance = UsercentricsInstance(options, applicationContext)
        }
        sdkInitialized = true

        // The ready action is subscribed to PolicyHolder, and any errors go to ErrorLogger.
        val onReady = ActionFunction2(this, 0)
        PolicyHolder.subscribe(
            { onReady(it) },
            ErrorLogger(0)
        )
    }

    /**
     * Comparing with true turns an unset value into false.
     */
    fun isConsentFormVisible(): Boolean = true == visibility.get()

    /**
     * The marker is written before any check, so this runs only once even when it returns early.
     */
    fun migrateForceCollectFlag() {
        if (cmpPrefs.getBoolean("migrated_for_NEWS-6597", false)) return
        val ed = cmpPrefs.MmkvEditor().putBoolean("migrated_for_NEWS-6597", true)
        ed.apply()

        // Reads the shared SDK instance, which the comment in ConsentFormObserver says throws if
        // the SDK is not ready.
        var userCountryCode: String? = PolicyHolder.getSharedInstance().getData().userLocation.countryCode

        val hasTimestamp = cmpPrefs.contains("last_show_consent_form_timestamp")
        val hasCcode = cmpPrefs.contains("legacy_user_force_collect_consent_country_code")
        val compareProbability: Float
        var force: Boolean
        // With a stored code, forcing only happens when that code is empty, the form was shown
        // exactly once, the user's code is in the EEA, and there is neither consent data nor a TC
        // string; it then reports with probability 0.3.
        if (hasCcode) {
            val availableCcode = cmpPrefs.getString("legacy_user_force_collect_consent_country_code", null)
            if ("" != availableCcode ||
                !hasTimestamp ||
                consentFormShownCount != 1 ||
                !isEeaCountry(userCountryCode) ||
                PolicyHolder.getSharedInstance().hasConsentData() ||
                !TextUtils.isEmpty(prefs.getString("IABTCF_TCString", null))
            ) {
                return
            }
            compareProbability = 0.3f
            force = true
        } else {
            // Without a stored code, a non-EEA SDK country falls back to the manager's location
            // code when that code is EEA, and otherwise to null.
            if (!isEeaCountry(userCountryCode)) {
                userCountryCode = if (isEeaCountry(location.countryCode)) location.countryCode else null
            }
            // Forcing needs the form never to have been shown, an EEA code, no SDK consent data
            // and no TC string.
            force = !hasTimestamp &&
                !TextUtils.isEmpty(userCountryCode) &&
                isEeaCountry(userCountryCode) &&
                !PolicyHolder.getSharedInstance().hasConsentData() &&
                TextUtils.isEmpty(prefs.getString("IABTCF_TCString", null))
            compareProbability = 0.1f
        }
        val editor = EditorHelper.create(cmpPrefs, cmpPrefs)
        // When forcing, the country code is stored; otherwise an empty string is stored.
        editor.putOrRemove("legacy_user_force_collect_consent_country_code", if (force) userCountryCode else "")
        editor.commit(true)
        // Forcing is reported with the country and shown count, using the probability chosen by
        // the branch above.
        if (force && !TextUtils.isEmpty(userCountryCode)) {
            val count = consentFormShownCount
            ErrorReporter.report(
                LoggedException("[CMP] ForceCollectConsent $userCountryCode $count"),
                compareProbability
            )
        }
    }

    /**
     * True only while the form is visible, for an EEA country that matches the stored force code
     * ignoring case, and only while no TC string exists.
     */
    fun shouldForceCollect(): Boolean {
        if (!isConsentFormVisible()) return false
        val ccode = PolicyHolder.getSharedInstance().getData().userLocation.countryCode
        return !TextUtils.isEmpty(ccode) &&
            isEeaCountry(ccode) &&
            ccode.equals(cmpPrefs.getString("legacy_user_force_collect_consent_country_code", null), true) &&
            TextUtils.isEmpty(prefs.getString("IABTCF_TCString", null))
    }

    fun requestConsent(
        activity: FragmentActivity,
        callback: ConsentCallback,
        placement: Placement,
        forced: Boolean,
        fullScreen: Boolean
    ) {
        initUsercentrics(forced)
        if (!sdkInitialized) {
            // If the SDK was not started, for example because the cached skip applied, the
            // callback completes right away: with an Outcome when forced and with null otherwise.
            callback.complete(if (forced) Outcome() else null)
        } else {
            PolicyHolder.subscribe(
                ConsentReadyHandler(activity, callback, placement, this, forced, fullScreen),
                ConsentFailureHandler(callback, 0)
            )
        }
    }

    companion object {
        @JvmField
        @NonNull
        val dispatcher = ChannelNames(1)
        @JvmField
        @NonNull
        @Suppress("UNCHECKED_CAST")
        val purposeFilter: Predicate5<TCFPurpose> = NewsFeedViewFactory(
            dispatcher,
            JsonSerializer2(2)
        ) as Predicate5<TCFPurpose>

        /**
         * The first call creates the manager through ConsentManagerFactory, and later calls return
         * the same instance.
         */
        @JvmStatic
        @NonNull
        fun getInstance(): ConsentManager = instance.get()

        /**
         * Returns null when no TC string is stored. Otherwise it returns an object with cid, cs
         * and the three raw IABTCF strings.
         */
        @JvmStatic
        val buildTcfJson: JSONObject?
            get() {
                val tcf = prefs.getString("IABTCF_TCString", null)
                if (TextUtils.isEmpty(tcf)) return null
                val json = JSONObject()
                try {
                    // Reads two bit fields from the first segment of the TC string
                    val tcBits = "0" +
                        BigInteger(
                            Arrays.copyOf(
                                Base64.decode(Pattern.compile("\\.").split(tcf!!)[0], Base64.URL_SAFE),
                                14
                            ).also { it[0] = 127.toByte() }
                        ).abs()
                            .toString(2)
                    // 14 bytes give 112 bits, so both ranges fit. Bits 78 to 89 become cid, and
                    // bits 102 to 107 become cs.
                    val cid = tcBits.substring(78, 90).toInt(2)
                    val cs = tcBits.substring(102, 108)
                    json.put("cid", cid)
                    json.put("cs", cs.toInt(2))
                    json.put("pc", prefs.getString("IABTCF_PurposeConsents", ""))
                    json.put("pli", prefs.getString("IABTCF_PurposeLegitimateInterests", ""))
                    json.put("pbc", prefs.getString("IABTCF_PublisherConsent", ""))
                } catch (e: java.lang.Exception) {
                }
                // If decoding or parsing throws, the object is returned with whatever keys were
                // put before the failure.
                return json
            }

        @JvmStatic
        fun isPersonalizedContentAllowed(): Boolean {
            // A stored answer always wins. Without one, content is allowed only outside a consent
            // region.
            return if (cmpPrefs.contains("has_consent_personalized_content")) {
                cmpPrefs.getBoolean("has_consent_personalized_content", false)
            } else {
                !isConsentRegion()
            }
        }

        @JvmStatic
        val isVpnActive: Boolean
            get() {
                // Returns false when there is no connectivity manager, no active network, or when
                // reading its capabilities throws.
                val connectivityManager: ConnectivityManager = App.connectivityManager() ?: return false
                val activeNetwork: Network? = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    var capabilities: NetworkCapabilities? = null
                    try {
                        capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    } catch (ignored: RuntimeException) {
                    }
                    // A VPN transport, or a network missing NET_CAPABILITY_NOT_VPN, counts as an
                    // active VPN.
                    if (capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN))
                    ) {
                        return true
                    }
                }
                return false
            }

        @JvmStatic
        fun isEeaCountry(ccode: String?): Boolean =
            !TextUtils.isEmpty(ccode) && ConsentUtils.isRestrictedRegion(ccode!!) &&
                ccode!!.lowercase(Locale.US) in listOf(
                    RegionCodes.DEFAULT_REGION.code,
                    "ch"
                )

        // True when a cell country code is in a restricted region or no code is known
        @JvmStatic
        fun isConsentRegion(): Boolean {
            // Example: with both codes null, the result stays true. With a cell code that
            // ConsentUtils does not restrict and a null fallback, it is false.
            val l = getInstance().location
            val countryCode = l.countryCode
            var inRegion = true
            if (countryCode == null || !ConsentUtils.isRestrictedRegion(countryCode)) {
                val fallbackCountryCode = l.fallbackCountryCode
                if ((fallbackCountryCode == null || !ConsentUtils.isRestrictedRegion(fallbackCountryCode)) &&
                    (countryCode != null || fallbackCountryCode != null)
                ) {
                    inRegion = false
                }
            }
            return inRegion
        }

        @JvmStatic
        fun isSdkReadyCached(includeFallbackCcode: Boolean): Boolean {
            val l = getInstance().location
            // Passing true requires the cell code to be known, while passing false accepts either
            // code being known.
            if (if (includeFallbackCcode) {
                    l.countryCode == null
                } else {
                    l.countryCode == null && l.fallbackCountryCode == null
                }
            ) {
                return false
            }
            val ccode1 = l.countryCode
            val ccode2 = l.fallbackCountryCode
            // The key is built as "cell:fallback", with null written out as text, so for example
            // "xx:null" must match the stored string exactly. The ready time, should-collect value
            // and session data must also be present.
            return TextUtils.equals(
                "$ccode1:$ccode2",
                cmpPrefs.getString("last_sdk_ready_cell_country_codes", null)
            ) &&
                cmpPrefs.contains("last_sdk_ready_timestamp") &&
                cmpPrefs.contains("last_sdk_ready_should_collect_consent") &&
                !TextUtils.isEmpty(
                    cmpPrefs.getString("last_sdk_ready_user_session_data", null)
                )
        }

        @JvmStatic
        fun hasConsentForPurposes(
            data: TCFData,
            vj: Predicate5<TCFPurpose>,
            vararg Integers: Int?
        ): Boolean {
            // With no ids given, the result is true.
            if (Integers.isEmpty()) return true
            // Each purpose whose id is in the list must pass the predicate. Purposes not in the
            // list are ignored, and listed ids with no matching purpose do not count against the
            // result.
            return data.purposes.all { p ->
                !HashSet(listOf(*Integers)).contains(p.id) || vj.test(p)
            }
        }

        @JvmStatic
        val consentFormShownCount: Int
            get() = cmpPrefs.getInt("consent_form_shown_count", 0)

        @JvmField
        @NonNull
        val instance: Lazy<ConsentManager> = Lazy.of(ConsentManagerFactory())

        @JvmField
        @NonNull
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.appContext)

        @JvmField
        @NonNull
        val cmpPrefs = App.cookieManager(PrefFile.CMP)

        @Keep
        @ForceKeep
        private val sOnPrefsChangeListener: SharedPreferences.OnSharedPreferenceChangeListener =
            PrefsChangeListener()

        init {
            prefs.registerOnSharedPreferenceChangeListener(sOnPrefsChangeListener)

            // Migrates consent data left by the legacy Google CMP
            if (!cmpPrefs.getBoolean("legacy_google_cmp_consent_data_migrated", false)) {
                // Migration only applies when the stored CMP SDK id equals 300.
                if (prefs.getInt(
                        "IABTCF_CmpSdkID",
                        -1
                    ) == 300
                ) {
                    val tcfString = prefs.getString("IABTCF_TCString", null)
                    // The status stays UNKNOWN if reading it throws. reset clears the UMP
                    // library's stored consent information.
                    var requiresUserConsent = ConsentInformation.ConsentStatus.UNKNOWN
                    try {
                        val consentInformation =
                            UserMessagingPlatform.getConsentInformation(App.appContext)
                        requiresUserConsent = consentInformation.consentStatus
                        consentInformation.reset()
                    } catch (ignored: RuntimeException) {
                    }
                    // The form counts as ever shown if UMP had consent OBTAINED or a TC string was
                    // already stored.
                    if (requiresUserConsent == ConsentInformation.ConsentStatus.OBTAINED ||
                        !TextUtils.isEmpty(tcfString)
                    ) {
                        cmpPrefs.MmkvEditor().putBoolean("consent_form_ever_shown", true).apply()
                    }
                }
                // The marker is set whatever the checks above found, so the migration runs only
                // once.
                cmpPrefs.MmkvEditor().putBoolean("legacy_google_cmp_consent_data_migrated", true).apply()
                val lagacyFlagStorage = App.cookieManager(PrefFile.ADS)
                val edit = lagacyFlagStorage.MmkvEditor()
                // The old show timestamp is removed from the ADS prefs store.
                edit.putOrRemove("last_show_consent_form_timestamp", null)
                edit.commit(true)
            }
        }
    }
}
