/*
 * Inflates a view binding through the subclass's bindingInflater and keeps it only from
 * onCreateView to onDestroyView. On each configuration change it raises onUiEvent for dark mode or
 * orientation, comparing against the values that updateConfigState recorded in onCreateView. The
 * SDK region is saved with the instance state and used to initialize the SDK when a restored
 * fragment is recreated before the SDK is ready. onResume sets the status bar flags from the
 * system night mode.
 */
package unnamed

import com.opera.android.BaseFragment

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class BaseFragment2<VB : BindingRoot> : Fragment, View.OnClickListener {
    constructor() : super()

    /** The layout-id form that the Hilt base (BaseHiltFragment2) calls; its second argument is not used. */
    constructor(layoutId: Int, @Suppress("UNUSED_PARAMETER") extra: Any?) : super(layoutId)

    /**
     * Set in onCreateView and cleared in onDestroyView; read through viewBinding, which throws
     * while it is null.
     */
    @JvmField
    var binding: VB? = null
    /**
     * Null until updateConfigState runs; while null, onConfigurationChanged raises no DarkMode
     * event.
     */
    @JvmField
    var isDarkMode: Boolean? = null
    /**
     * Null until updateConfigState runs, so no OrientationMode event can be raised before a view
     * is created.
     */
    @JvmField
    var orientation: Int? = null

    @JvmField
    val lazyDarkModeHelper: Lazy<Boolean> = lazy(DarkModeHelperFactory(this, 0))

    @JvmField
    val lazyConfigHelper: Lazy<Configuration> = lazy(ConfigHelperFactory(this))

    @JvmField
    val lazyOrientationHelper: Lazy<Int> = lazy(OrientationHelperFactory(this, 0))

    @JvmField
    var context: Context? = null

    val viewBinding: VB
        get() {
            return binding ?: throw NullPointerException("null cannot be cast to non-null type VB of com.fenririx.play.ui.base.BaseFragment")
        }

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment = this@BaseFragment2
                if (fragment.canHandleBack()) {
                    // Disabling first lets onBackPressed pass the press on to the next handler
                    // instead of calling this callback again. When canHandleBack is false the
                    // press is consumed and nothing happens.
                    isEnabled = false
                    fragment.requireActivity().onBackPressed()
                }
            }
        })
    }

    final override fun onClick(view: View) {
    }

    open fun canHandleBack(): Boolean {
        return true
    }

    final override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // An event fires only when a stored value exists and differs: a stored orientation of 1
        // and a new one of 2 stores 2 and raises OrientationMode with 2.
        if (binding == null) return
        // uiMode masked with UI_MODE_NIGHT_MASK equals UI_MODE_NIGHT_YES only in night
        // mode.
        val isDarkMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val oldDarkMode = this.isDarkMode
        if (oldDarkMode != null && oldDarkMode != isDarkMode) {
            this.isDarkMode = isDarkMode
            onUiEvent(ChangeData(ChangeType.DarkMode, isDarkMode, null))
        }
        val newOrientation = configuration.orientation
        val orientation = this.orientation
        if (orientation != null && orientation != newOrientation) {
            this.orientation = newOrientation
            onUiEvent(ChangeData(ChangeType.OrientationMode, null, newOrientation))
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // A restored fragment may be recreated before the SDK is ready, so the region that
        // onSaveInstanceState stored under the domain key initializes it before inflation. A
        // missing or non-SdkRegion value skips this.
        if (bundle != null && !SdkBootstrap.isInitialized && getActivity() != null) {
            val serializable = bundle.getSerializable("domain") as? SdkRegion
            if (serializable != null) {
                val options = SdkOptions()
                options.domain = serializable
                val application = requireActivity().application
                SdkBootstrap.initialize(application, options)
            }
        }
        binding = bindingInflater.invoke(layoutInflater, viewGroup, false)
        val root = requireNotNull(binding).root
        // Taken after inflation, this is the baseline that onConfigurationChanged compares
        // against.
        updateConfigState()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding is already null when onDestroyBinding runs, so subclasses must not use
        // viewBinding there.
        binding = null
        onDestroyBinding()
    }

    open fun updateConfigState() {
        val context = requireContext()
        isDarkMode = (ContextResources.getResources(context).configuration.uiMode and 48) == 32
        val context2 = requireContext()
        orientation = Integer.valueOf(ContextResources.getResources(context2).configuration.orientation)
    }

    /** A view model kept for the life of this fragment. */
    fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T =
        ViewModelProvider(this)[modelClass]

    /** A view model shared by the fragments of the host activity. */
    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T =
        ViewModelProvider(requireActivity())[modelClass]

    /** A view model shared by the whole games SDK, as the game pages use it. */
    fun <T : ViewModel> getApplicationViewModel(modelClass: Class<T>): T =
        ViewModelProvider(
            SdkViewModelStoreOwner,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        )[modelClass]

    abstract fun onDestroyBinding()

    abstract fun onUiEvent(changeData: ChangeData)

    override fun onResume() {
        super.onResume()
        // Uses the system UiModeManager, not the fragment's configuration; a missing service
        // counts as not dark.
        val uiModeManager = AppContextHolder2.getAppContext().getSystemService("uimode") as? UiModeManager
        val isDarkTheme = uiModeManager != null && uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
        val activity = getActivity()
        if (!isDarkTheme) {
            if (activity != null) {
                val window = activity.window
                // Setting it gives dark status bar icons
                // on a light theme.
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else if (activity != null) {
            val window2 = activity.window
            window2.decorView.systemUiVisibility = window2.decorView.systemUiVisibility and -8193
        }
    }

    final override fun onSaveInstanceState(bundle: Bundle) {
        // This is the value onCreateView reads back under the same domain key.
        bundle.putSerializable("domain", SdkBootstrap.region)
        super.onSaveInstanceState(bundle)
    }
}
