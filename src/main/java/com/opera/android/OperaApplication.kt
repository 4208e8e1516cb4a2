/*
 * Sets up process-wide state when the app starts and changes how some Context calls behave for the
 * whole app. The constructor, attachBaseContext and onCreate run in that order; onCreate splits
 * its work by whether ProcessInfoProvider reports the main process. Flags kept on App stop
 * broadcast receivers from being registered twice. The overrides keep one SharedPreferencesWrapper
 * per preference name, turn some SecurityExceptions on Google service binds into a false result,
 * and reload asset state when the AssetManager instance changes. getResources compares against
 * cachedAssets, which stays null until onCreate stores it.
 */
package com.opera.android

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.webkit.WebView

import com.evernote.android.job.JobConfig
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobManagerCreateException
import com.google.android.gms.ads.AdActivity
import com.opera.android.ads.mintegral.NetWorkChangeReceiverProxy
import com.opera.android.analytics.OSPPingReceiver
import com.opera.android.crashhandler.CrashReporter
import com.opera.android.gcm.PushNotificationSystemReceiver
import com.opera.android.lockscreen.LockScreenPowerConnectionReceiver
import com.opera.android.news.newsfeed.internal.NewsFeedSystemReceiver
import com.opera.android.news.push.NewsPushSystemReceiver
import com.opera.android.utilities.ProcessInfoProvider

import java.util.concurrent.Executor

import unnamed.ActivityLifecycleLogger
import unnamed.ActivityLifecycleTracker
import unnamed.AppSettings
import unnamed.AssetHelper
import unnamed.ForegroundTracker
import unnamed.AvroStatsReporter
import unnamed.CollectionUtils
import unnamed.ConfigurationHelper
import unnamed.DarkModeUtils
import unnamed.DeviceInfo
import unnamed.ErrorReporter
import unnamed.InstallReferrerFetcher
import unnamed.MultiTask
import unnamed.PackageReceivers
import unnamed.PrefFile
import unnamed.MmkvLoader
import unnamed.ScreenStateReceiver
import unnamed.ScrollListeners
import unnamed.StartupTimeTask
import unnamed.StorageManager
import unnamed.TaskCounter
import unnamed.TextFormatter
import unnamed.VersionUtils
import unnamed.WrapperInitializer

open class OperaApplication : Application() {
    /**
     * Must be assigned before onCreate reaches TextFormatter.setErrorReporter in the main process,
     * because reading an unassigned lateinit property throws.
     */
    lateinit var errorReporter: ErrorReporter

    /**
     * The AssetManager seen at the last check; while it is null, getResources skips the refresh.
     */
    private var cachedAssets: AssetManager? = null
    /**
     * Guards cachedAssets, which both onCreate and getResources read and write.
     */
    private val resourcesLock = Any()

    init {
        // Runs during construction, before attachBaseContext, so StorageManager gets the
        // Application before its base context is attached.
        App.storageManager = StorageManager(this)
    }

    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // App.initialize is called here with the base context attached, and called again in
        // onCreate.
        App.initialize(this)
        AssetHelper.clearCache(this, false)
    }

    final override fun bindIsolatedService(service: Intent, flags: Int, instanceName: String, executor: Executor, conn: ServiceConnection): Boolean {
        return try {
            super.bindIsolatedService(service, flags, instanceName, executor, conn)
        } catch (e: SecurityException) {
            // A failed bind is reported as false only for intents that isGoogleServiceIntent
            // accepts, which is only on API 29; any other SecurityException is rethrown.
            if (isGoogleServiceIntent(service)) {
                false
            } else throw e
        }
    }

    final override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
        return try {
            super.bindService(service, conn, flags)
        } catch (e: SecurityException) {
            if (isGoogleServiceIntent(service)) {
                false
            } else throw e
        }
    }

    final override fun deleteSharedPreferences(name: String): Boolean {
        // Dropping the cached wrapper makes a later getSharedPreferences call with this name build
        // a new wrapper instead of returning the old one.
        SharedPreferencesWrapper.instances.remove(name)
        return super.deleteSharedPreferences(name)
    }

    final override fun getResources(): Resources {
        synchronized(resourcesLock) {
            cachedAssets?.let { prev ->
                if (prev !== assets) {
                    cachedAssets = assets
                    AssetHelper.refresh(this)
                    // Using super.getResources keeps this call from going back through this
                    // override.
                    ConfigurationHelper.apply(super.getResources())
                }
            }
        }
        return super.getResources()
    }

    final override fun getSharedPreferences(name: String, mode: Int): SharedPreferences {
        val prefs = super.getSharedPreferences(name, mode)
        // On API 26 and above, the plain preferences are returned unless the name is in
        // excludedPrefNames or contains the Firebase auth crypto name. Only those names, or any
        // name on older APIs, get a wrapper.
        if (!SharedPreferencesWrapper.isPreApi26 &&
            !SharedPreferencesWrapper.excludedPrefNames.contains(name) &&
            !name.contains("com.google.firebase.auth.api.crypto")) return prefs

        synchronized(SharedPreferencesWrapper.instances) {
            // The first caller's prefs and mode build the wrapper. Later calls with the same name
            // get that same wrapper whatever mode they pass.
            return SharedPreferencesWrapper.instances.getOrPut(name) {
                SharedPreferencesWrapper(prefs, name)
            }
        }
    }

    final override fun moveSharedPreferencesFrom(sourceContext: Context, name: String): Boolean {
        SharedPreferencesWrapper.instances.remove(name)
        return super.moveSharedPreferencesFrom(sourceContext, name)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        if (ProcessInfoProvider.isMainProcess()) {
            // Only the main process re-applies the configuration to its resources, and it does so
            // before super dispatches the change to callbacks.
            ConfigurationHelper.apply(resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        App.initialize(this)
        synchronized(resourcesLock) {
            // From this point, getResources compares the current assets against this instance.
            cachedAssets = assets
        }
        // Done before any settings read below, including the AppSettings read in the version
        // check.
        MmkvLoader.initialize(this)
        val isMainProcess = ProcessInfoProvider.isMainProcess()
        if (isMainProcess) {
            // Clear user data when the current version is below the stored minimum
            try {
                // Wipes user data when the installed code is below the stored minimum, for example
                // versionCode 100 against minVersionCode 120. Any Throwable is ignored so startup
                // continues.
                if (DeviceInfo.versionCode.get() < AppSettings.settings().minVersionCode) {
                    val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager?
                    am?.clearApplicationUserData()
                }
            } catch (ignored: Throwable) {
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val name = Application.getProcessName()
            // Secondary processes use the part after ':' as their WebView data directory suffix
            val i = name.indexOf(':')
            // For example, process "app:sandbox" gets suffix "sandbox". A name without ':' gets no
            // suffix. From API 28, WebView does not allow two processes to share one data
            // directory.
            if (i >= 0) WebView.setDataDirectorySuffix(name.substring(i + 1))
        }
        val apiLevel = Build.VERSION.SDK_INT
        if (apiLevel >= 26 && isMainProcess) {
            // Registering in code is how these implicit broadcasts reach the app from API 26,
            // where manifest receivers mostly stop getting them. App.receiversRegistered keeps
            // them to one registration per process.
            if (apiLevel >= 26 && ProcessInfoProvider.isMainProcess() && !App.receiversRegistered) {
                val appContext = applicationContext
                appContext.registerReceiver(PushNotificationSystemReceiver(), IntentFilter(Intent.ACTION_USER_PRESENT))
                appContext.registerReceiver(NewsPushSystemReceiver(), IntentFilter(Intent.ACTION_USER_PRESENT))
                val newsFeedFilter = IntentFilter(Intent.ACTION_USER_PRESENT)
                newsFeedFilter.addAction(Intent.ACTION_POWER_CONNECTED)
                appContext.registerReceiver(NewsFeedSystemReceiver(), newsFeedFilter)
                appContext.registerReceiver(OSPPingReceiver(), IntentFilter(Intent.ACTION_POWER_CONNECTED))
                val powerFilter = IntentFilter(Intent.ACTION_POWER_CONNECTED)
                powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
                appContext.registerReceiver(LockScreenPowerConnectionReceiver(), powerFilter)
                // CONNECTIVITY_ACTION is registered only on API 26 and 27.
                if (apiLevel < 28) appContext.registerReceiver(NetWorkChangeReceiverProxy(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                App.receiversRegistered = true
            }
        }
        if (isMainProcess) {
            // App.isStarted keeps the screen on/off receiver to one registration.
            if (ProcessInfoProvider.isMainProcess() && !App.isStarted) {
                val screenFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
                screenFilter.addAction(Intent.ACTION_SCREEN_OFF)
                applicationContext.registerReceiver(ScreenStateReceiver(), screenFilter)
                App.isStarted = true
            }
        }
        if (isMainProcess) {
            val adBlocker = App.adBlocker() as StorageManager
            adBlocker.beginTrace("startup#core")
            initWithWrapper(this)
            // The uptime is stored here, and StartupTimeTask receives the wall-clock time taken at
            // the same point.
            StartupTimer.startUptime = SystemClock.uptimeMillis()
            val currentTimeMillis = System.currentTimeMillis()
            App.backgroundExecutor.execute(StartupTimeTask(currentTimeMillis))
            val shortcutsManager = App.shortcuts()
            val startupBackgroundTasks = TaskCounter(1)
            // The initialized flag limits JobManager creation and the shortcuts background task to
            // one run.
            if (!shortcutsManager.initialized) {
                shortcutsManager.initialized = true
                try {
                    // On JobManagerCreateException this allows the API 14 fallback and retries once. A second
                    // failure propagates out of onCreate.
                    JobManager.create(this)
                } catch (e: JobManagerCreateException) {
                    JobConfig.setForceAllowApi14(true)
                    JobManager.create(this)
                }
                App.backgroundExecutor.execute(MultiTask(2, shortcutsManager, startupBackgroundTasks))
            }
            val settings = AppSettings.settings()
            // Removes "dark_mode" only when dark mode is on, a cached country exists, the key is
            // present and the last version is non-empty and older than 11.3.0. For example,
            // lastVersion "11.2.5" clears it, and "11.3.0" keeps it.
            if (settings.isDarkModeEnabled && !TextUtils.isEmpty(DeviceInfo.cachedCountry.get()) && settings.keys.contains("dark_mode")) {
                val lastVersion = settings.lastVersion
                if (!TextUtils.isEmpty(lastVersion) && VersionUtils.compareVersions(lastVersion, VersionUtils.makeVersion(11, 3, 0)) < 0) {
                    val pe = settings.edit() as PrefFile.MmkvPreferences.MmkvEditor
                    pe.put("dark_mode", null)
                    pe.commitChanges(true)
                }
            }
            // Runs after the possible removal of dark_mode above.
            DarkModeUtils.init()
            // The usage stats reporter, whose pending report the OSP upload and the ping sync send; on, it schedules the
            // upload at the end of each visit of the app.
            AvroStatsReporter(null, ScrollListeners.DEFAULT).onEnabledChanged(true)
            // Asks the store for the install referrer, kept as the "install_referrer" setting.
            InstallReferrerFetcher().run()
            TextFormatter.setErrorReporter(errorReporter)
            App.hintsManager().start()
        }
        // The crash handler and Boot.start run in every process, not only the main one.
        CrashReporter.installHandler()
        Boot.start(this)
        if (isMainProcess) {
            // Lifecycle callbacks are registered only in the main process.
            registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
            registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
            registerActivityLifecycleCallbacks(ForegroundTracker.LifecycleCallbacks())
        }
        if (VersionUtils.canUseWrapper(this)) {
            val packageAddedIntentFilter = IntentFilter()
            packageAddedIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
            // Package-added broadcasts carry a package: URI, so a filter without this scheme would
            // not match them.
            packageAddedIntentFilter.addDataScheme("package")
            applicationContext.registerReceiver(PackageReceivers.PackageAddedReceiver(), packageAddedIntentFilter)
        }
    }

    final override fun startActivity(intent: Intent) {
        val component = intent.component
        // Only ACTION_VIEW intents aimed at this app's AdActivity get this package's name as the
        // browser application-id extra. Other intents pass through unchanged.
        if (component != null && component == ComponentName(this, AdActivity::class.java) && Intent.ACTION_VIEW == intent.action
        ) {
            intent.putExtra("com.android.browser.application_id", packageName)
        }
        super.startActivity(intent)
    }

    companion object {
        @JvmField
        val activeActivities: MutableSet<Activity> = CollectionUtils.newSet()

        @JvmStatic
        fun initWithWrapper(context: ContextWrapper) {
            // Returns early when the wrapper is already initialized or canUseWrapper rejects this
            // context.
            if (WrapperInitializer.initialized.get() || !VersionUtils.canUseWrapper(context)) {
                return
            }
            WrapperInitializer.init()
        }

        @JvmStatic
        fun getActiveActivities(): HashSet<Activity> {
            return HashSet(activeActivities)
        }

        /** Intents whose SecurityException on bind is swallowed on API 29. */
        @JvmStatic
        fun isGoogleServiceIntent(intent: Intent): Boolean {
            // For example, an intent with package com.google.android.gms and action
            // com.google.android.gms.x matches on API 29 but not on API 30.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) return false
            val action = intent.action
            if (action != null) {
                if ("com.google.android.c2dm.intent.REGISTER" == action) return true
                if ("com.google.android.gms" == intent.getPackage() &&
                    action.startsWith("com.google.android.gms.")) return true
            }
            val component = intent.component
            // The component test also runs when the action is null, so a WebView component whose
            // class starts with org.chromium. matches either way.
            return component != null && "com.google.android.webview" == component.packageName &&
                component.className.startsWith("org.chromium.")
        }
    }
}
