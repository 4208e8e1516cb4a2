package unnamed

/**
 * The games SDK's environment at start: the application context its requests and preferences use,
 * and the locale fields (LocaleHelper stays empty until initLocale runs) its requests send.
 */
object EnvironmentSetup {
    fun init() {
        AppContextHolder2.init(AtomicBooleanListenerOwner.application)
        LocaleHelper.initLocale()
    }
}
