/*
 * Starts the games SDK in two guarded stages: initialize stores the application and options, sets
 * up device info, networking and the anonymous id, then posts a startup task to the main thread;
 * startBackgroundTasks launches config, popup and CDN requests and a recurring popup refresh. Each
 * stage runs at most once per process, guarded by its own AtomicBoolean. The helpers read the
 * application from AtomicBooleanListenerOwner, so initialize must set it before calling them.
 */
package unnamed

import com.google.gson.Gson

import androidx.lifecycle.ViewModelProvider

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.text.TextUtils
import android.util.DisplayMetrics
import com.fenririx.accelerator.cdnCache.CdnZipMap
import com.fenririx.play.firebase.PopupData
import java.util.Timer
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object SdkBootstrap {

    /**
     * Created on first access through a process-wide store owner; it reads the application, so it
     * must not be touched before initialize has set it.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            SdkViewModelStoreOwner,
            ViewModelProvider.AndroidViewModelFactory.getInstance(AtomicBooleanListenerOwner.application)
        )[GameLoadViewModel::class.java]
    }
    val keyFilter: Set<String> = emptySet()
    val isDataLoading = AtomicBoolean(false)
    internal var isEnabled: Boolean = false
    val isStarted = AtomicBoolean(false)
    var isInitialized: Boolean = false

    /** The region the SDK was started for; saved by the games fragments to restart it. */
    @JvmStatic
    var region: SdkRegion
        get() = AidProvider.INSTANCE.region
        set(value) {
            AidProvider.INSTANCE.region = value
        }

    /**
     * Initializes the Games SDK.
     */
    @JvmStatic
    fun initialize(application: Application, options: SdkOptions) {
        // compareAndSet lets only the first caller through, even under concurrent calls; later
        // calls return at once and their options are ignored.
        if (!isStarted.compareAndSet(false, true)) {
            return
        }
        AtomicBooleanListenerOwner.application = application
        region = options.region
        AtomicBooleanListenerOwner.sdkDebug = options.isMiGameSdkDebug
        AtomicBooleanListenerOwner.versionCode = 10201023
        AtomicBooleanListenerOwner.versionName = "1.2.1.23"
        LazyServiceHolder.lazyHolder
        AtomicBooleanListenerOwner.application
        EnvironmentSetup.init()
        initDeviceInfo()
        initNetWork()
        initDid()
        // The posted task runs on a later pass of the main thread's loop, not during this call.
        ThreadUtils.mainHandler.post(StartupTask(2))

        isInitialized = true
    }

    private fun initDeviceInfo() {
        DeviceInfo3.context = AtomicBooleanListenerOwner.application.applicationContext
        // The initialized flag makes the device setup run only on the first call, while the
        // context is replaced every time.
        if (!DeviceInfo3.initialized) {
            val carrierName = SystemPropertyReader.get("ro.carrier.name", "unknown")
            carrierName?.length
            if (!DeviceInfo3.initialized) {
                val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
                Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)
            }
            DeviceInfo3.initialized = true
        }
    }

    private fun initNetWork() {
        // RxJava reads this property when its scheduler pool is first loaded, so it has to be set
        // before RxJava schedulers are used.
        System.setProperty("rx2.purge-period-seconds", "60")
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(DispatchStrategy(4))
        RequestHandlers.handler = DefaultRequestHandler()
    }

    /**
     * Moves the anonymous id from the old "mistat" preferences once, then
     * creates a new id when it is missing or was last seen 90 days ago or earlier.
     */
    private fun initDid() {
        val context: Context = AtomicBooleanListenerOwner.application
        // The handled flag is set even when no old id exists, so the old preferences are checked
        // only once.
        if (!context.getSharedPreferences("games_sdk", Context.MODE_PRIVATE).getBoolean("old_data_handled", false)) {
            val oldAnonymousId = context.getSharedPreferences("mistat", Context.MODE_PRIVATE).getString("anonymous_id", "")
            val oldTime = context.getSharedPreferences("mistat", Context.MODE_PRIVATE).getLong("aigt", 0L)
            if (!TextUtils.isEmpty(oldAnonymousId)) {
                val idEditor: SharedPreferences.Editor = context.getSharedPreferences("games_sdk", Context.MODE_PRIVATE).edit()
                idEditor.putString("anonymous_id", oldAnonymousId)
                idEditor.apply()
                val timeEditor: SharedPreferences.Editor = context.getSharedPreferences("games_sdk", Context.MODE_PRIVATE).edit()
                timeEditor.putLong("aigt", oldTime)
                timeEditor.apply()
            }
            val handledEditor: SharedPreferences.Editor = context.getSharedPreferences("games_sdk", Context.MODE_PRIVATE).edit()
            handledEditor.putBoolean("old_data_handled", true)
            handledEditor.apply()
        }
        val currentTimeMillis = System.currentTimeMillis()
        val lastTime = context.getSharedPreferences("games_sdk", Context.MODE_PRIVATE).getLong("aigt", 0L)
        var anonymousId = context.getSharedPreferences("games_sdk", Context.MODE_PRIVATE).getString("anonymous_id", "")
        // 7,776,000,000 ms is 90 × 24 × 3,600,000 ms, i.e. 90 days; a missing timestamp reads as
        // 0, so the gap is huge and a new id is made.
        if (TextUtils.isEmpty(anonymousId) || currentTimeMillis - lastTime >= 7776000000L) {
            anonymousId = UUID.randomUUID().toString()
            val idEditor: SharedPreferences.Editor = context.getSharedPreferences("games_sdk", Context.MODE_PRIVATE).edit()
            idEditor.putString("anonymous_id", anonymousId)
            idEditor.apply()
        }
        // The timestamp is rewritten on every start, so the 90 days count from the last start, not
        // from when the id was created.
        val timeEditor: SharedPreferences.Editor = context.getSharedPreferences("games_sdk", Context.MODE_PRIVATE).edit()
        timeEditor.putLong("aigt", currentTimeMillis)
        timeEditor.apply()
        AnonymousIdHolder.anonymousId = anonymousId
    }

    /**
     * Starts background tasks.
     */
    @JvmStatic
    fun startBackgroundTasks() {
        // Same once-only guard as initialize, but with its own flag, independent of isStarted.
        if (!isDataLoading.compareAndSet(false, true)) {
            return
        }
        keyFilter.contains("GAID")
        com.opera.android.App.backgroundExecutor.execute(TaskRunner(0))
        ParserConfigRequest().execute(null, RequestCallback2(ParserConfigListener))
        GameCenterTracker.popupData
        // Refreshes the popups every 30 minutes.
        Timer().scheduleAtFixedRate(PopupRefreshTask(), 0L, 1800000L)
        initPopupData()
        GameCenterTracker.configObserver.addListener(PopupConfigListener())
        val cdnZipMapRequest: AbstractDataRequest<CdnZipMap> = CdnZipMapRequest()
        cdnZipMapRequest.execute(null, CdnZipMapCallback(CdnZipMapListener))
    }

    private fun initPopupData() {
        // Saved JSON is used only when no popup data is in memory; a missing or empty string
        // leaves it unchanged, and JSON that fails to parse sets it to null.
        if (GameCenterTracker.popupData == null) {
            val preferences: SharedPreferences = GamesSdkPrefs.prefs
            val json = preferences.getString("POPUP_DATA", "")
            if (!json.isNullOrEmpty()) {
                var data: PopupData? = null
                try {
                    data = Gson().fromJson(preferences.getString("POPUP_DATA", ""), PopupData::class.java)
                } catch (e: Exception) {
                    // Stored popup data that can't be parsed is dropped.
                }
                GameCenterTracker.popupData = data
            }
        }
    }

}
