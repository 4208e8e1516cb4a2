/*
 * Dialog that offers to pin a game center shortcut, showing the given games in a three-column grid
 * with close, agree and quit controls. onCreate builds the views by hand, sizes the window, sends
 * clicks to onClick and logs a show event. adjustLayout and onSelectionChanged resize the views
 * for portrait or landscape. The agree path either pins the shortcut at once, or opens permission
 * settings and sets pendingSystemShortcutRequest, which onStateChanged checks on the next
 * ON_RESUME. fragmentRef and lifecycleOwner are never assigned in this class; while they are null,
 * the fragment actions and observer removal are skipped.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenririx.play.home.GameItem
import com.xiaomi.glgm.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShortcutBackDialog(
    mContext: Context,
    val gameList: List<GameItem>
) : GameBaseDialog(mContext, R.style.MggcDefaultBrowserSettingStyle),
    View.OnClickListener,
    LifecycleEventObserver {

    lateinit var binding: NewsItemBinding

    var fragmentRef: HomeFragmentRef? = null
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Set only when the agree click has opened the permission settings. Until then, ON_RESUME
     * events are ignored.
     */
    var pendingSystemShortcutRequest: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the view is attached later through setContentView.
        val view = LayoutInflater.from(context).inflate(
            R.layout.mggc_dialog_shortcut_back,
            null,
            false
        )

        // Each child is looked up by id and may be absent; all seven must be found before the
        // binding is built.
        val iconView = ViewBindingUtils.findChildViewById(R.id.iv_close, view) as ImageView?
        val contentLayout =
            ViewBindingUtils.findChildViewById(R.id.layout_buttons, view) as LinearLayout?
        val contentView =
            ViewBindingUtils.findChildViewById(R.id.layoutContent, view) as ConstraintLayout?
        val listView = ViewBindingUtils.findChildViewById(R.id.list_view, view) as RecyclerView?
        val titleView = ViewBindingUtils.findChildViewById(R.id.tv_agree, view) as TextView?
        val subtitleView = ViewBindingUtils.findChildViewById(R.id.tv_quit, view) as TextView?
        val footerView = ViewBindingUtils.findChildViewById(R.id.tv_quite_title, view) as TextView?

        if (iconView == null
            || contentLayout == null
            || contentView == null
            || listView == null
            || titleView == null
            || subtitleView == null
            || footerView == null) {
            // Report the first view that could not be found
            val missingViewId = when {
                // Names only the first missing view, in the order checked, even if several are
                // absent.
                iconView == null -> R.id.iv_close
                contentLayout == null -> R.id.layout_buttons
                contentView == null -> R.id.layoutContent
                listView == null -> R.id.list_view
                titleView == null -> R.id.tv_agree
                subtitleView == null -> R.id.tv_quit
                else -> R.id.tv_quite_title
            }
            val missingId = view.resources.getResourceName(missingViewId)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        binding = NewsItemBinding(
            view as ConstraintLayout,
            iconView,
            contentLayout,
            contentView,
            listView,
            titleView,
            subtitleView,
            footerView
        )
        setContentView(binding.root)

        val window = window
        if (window != null) {
            val attributes = window.attributes
            // A transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawableResource(R.color.mggc_transparent)
            // The dialog spans the full width and is as
            // tall as its content.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
            window.setGravity(Gravity.CENTER)
        }

        binding.icon.setOnClickListener(this)
        binding.title.setOnClickListener(this)
        binding.subtitle.setOnClickListener(this)

        // Turning off clipping lets items draw past the list's bounds and padding.
        binding.recyclerView.setClipChildren(false)
        binding.recyclerView.setClipToPadding(false)

        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)

        // The adapter gets the orientation once, at creation; later changes reach it through
        // onSelectionChanged.
        val isPortrait = hostActivity().resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT

        val adapter = GameListAdapter2(context, gameList, isPortrait)
        adapter.attachTo(binding.recyclerView)
        adapter.initialize()
        adapter.loadMoreEnabled = false
        binding.recyclerView.adapter = adapter

        val horizontalSpacing =
            DensityUtils.dpToPx(context, 20f)
        val verticalSpacing =
            DensityUtils.dpToPx(context, 12f)
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(horizontalSpacing, verticalSpacing)
        )

        // Logs the show event once per onCreate.
        AnalyticsLogger.kind.logEvent(
            "desktop_popup",
            "tab",
            "show"
        )

        // The back key cancels the dialog, but a touch outside it does not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        // Runs after the binding exists, because adjustLayout reads it.
        adjustLayout()
    }

    fun adjustLayout() {
        // Any failure here, such as reading binding before onCreate has set it, is swallowed and
        // leaves the current sizes in place.
        try {
            val orientation = hostActivity().resources.configuration.orientation

            // Portrait uses the larger set: content 334 wide with 24 bottom padding, text 18 and
            // 16, button height 48 and top margin 18. Landscape uses 233 and 14, text 12 and 10,
            // height 32 and margin 12.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                binding.content.layoutParams.width =
                    DensityUtils.dpToPx(context, 334f)
                binding.content.setPadding(
                    0,
                    0,
                    0,
                    DensityUtils.dpToPx(context, 24f)
                )
                // Text sizes use DIP units, so they do not follow the user's font scale setting.
                binding.footer.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    18f
                )
                binding.title.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f
                )
                binding.subtitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f
                )
                binding.title.layoutParams.height =
                    DensityUtils.dpToPx(context, 48f)
                binding.subtitle.layoutParams.height =
                    DensityUtils.dpToPx(context, 48f)
                (binding.container.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    DensityUtils.dpToPx(context, 18f)
            } else {
                binding.content.layoutParams.width =
                    DensityUtils.dpToPx(context, 233f)
                binding.content.setPadding(
                    0,
                    0,
                    0,
                    DensityUtils.dpToPx(context, 14f)
                )
                binding.footer.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f
                )
                binding.title.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f
                )
                binding.subtitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f
                )
                binding.title.layoutParams.height =
                    DensityUtils.dpToPx(context, 32f)
                binding.subtitle.layoutParams.height =
                    DensityUtils.dpToPx(context, 32f)
                (binding.container.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    DensityUtils.dpToPx(context, 12f)
            }
        } catch (_: Exception) {
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Stops observing once the owner is destroyed.
            Lifecycle.Event.ON_DESTROY -> {
                lifecycleOwner?.lifecycle?.removeObserver(this)
                return
            }

            // Ordinary resumes are ignored. Only a return after the settings screen was opened by
            // the agree click rechecks the permission.
            Lifecycle.Event.ON_RESUME -> if (pendingSystemShortcutRequest) {
                val appOpsState =
                    ShortcutUtils.ShortcutHelpers.queryAppOpsMode()
                ShortcutUtils.appOpsMode = appOpsState

                when {
                    // A mode of 0 pins the shortcut. Any other mode shows a failure toast and
                    // reports the result as unauthorized.
                    appOpsState == 0 -> {
                        ShortcutUtils.ShortcutHelpers.pinGameCenterShortcut()
                    }

                    else -> {
                        SafeToast.makeSafeToast(
                            AppContextHolder2.appContext,
                            AppContextHolder2.appContext.getString(
                                R.string.mggc_toast_shortcut_add_fail
                            )
                        ).show()
                        ShortcutUtils.ShortcutHelpers.reportDesktopResult(
                            false,
                            "unauthorized"
                        )
                    }
                }

                // Both outcomes close the dialog, and the overridden dismiss also removes the
                // observer.
                dismiss()
                return
            }

            else -> {
                return
            }
        }
    }

    override fun dismiss() {
        // The observer is removed and the owner cleared before the validity check. So even when
        // the window is left open, the dialog receives no further lifecycle events.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null

        // The window dismissal is skipped when ActivityUtils reports the context as invalid.
        if (!ActivityUtils.isInvalid(context)) {
            super.dismiss()
        }
    }

    companion object {
        /**
         * Sends a desktop_popup event with tab=click and the given type. The report is launched on
         * the IO dispatcher in AppScope, so the click handler does not wait for it.
         */
        fun reportClick(type: String) {
            val params = mapOf("tab" to "click", "type" to type)
            if (!TextUtils.isEmpty("desktop_popup")) {
                AppScope.scope.launch(Dispatchers.IO) {
                    GameCenterTracker.EventReporter.reportWithParams("desktop_popup", params, true)
                }
                return
            }
        }
    }

    /**
     * Does nothing while the host activity is invalid.
     */
    override fun onSelectionChanged(status: Int) {
        if (ActivityUtils.isInvalid(hostActivity())
        ) {
            return
        }

        // Any error while resizing is swallowed and leaves the grid as it was.
        try {
            adjustLayout()

            // A status of 1 selects text size 14 and dp_16 spacing; any other status selects 8 and
            // dp_12.
            val isPortrait = status == 1
            val currentAdapter =
                binding.recyclerView.adapter as? GameListAdapter2

            if (currentAdapter != null) {
                currentAdapter.isLandscape = isPortrait
                currentAdapter.textSize =
                    if (isPortrait) 14f else 8f
                currentAdapter.spacing =
                    ContextResources.getDimenPx(
                        if (isPortrait) R.dimen.mggc_dp_16
                        else R.dimen.mggc_dp_12,
                        currentAdapter.context
                    )
                // Rebinds every item so that visible cells pick up the new text size and spacing.
                currentAdapter.notifyDataSetChanged()
                return
            }
        } catch (_: Throwable) {
        }
    }

    override fun onClick(clickedView: View?) {
        // A click with a null view is ignored.
        val clickedId = clickedView?.id ?: return

        if (clickedId == R.id.iv_close) {
            reportClick("close")
            // cancel ends in the overridden dismiss, so the lifecycle observer is removed here
            // too.
            cancel()
            return
        }

        if (clickedId == R.id.tv_quit) {
            reportClick("off")
            cancel()

            // After the dialog closes, a back press is sent to the host activity, but only when
            // the fragment is a HomeFragment whose activity is still valid.
            fragmentRef?.let { ref ->
                val fragment = ref.fragment as? HomeFragment ?: return@let
                if (!ActivityUtils.isInvalid(fragment.activity)) {
                    fragment.requireActivity().onBackPressed()
                }
            }
            return
        }

        // Clicks from any other view are ignored; the rest of the method handles the agree
        // control.
        if (clickedId != R.id.tv_agree) {
            return
        }

        reportClick("desktop")
        fragmentRef?.let { ref ->
            val fragment = ref.fragment as? HomeFragment ?: return@let
            if (!ActivityUtils.isInvalid(fragment.activity)) {
                // The fragment's bottom container is cleared before the shortcut attempt, whatever
                // its outcome.
                fragment.viewBinding.bottomContainer.removeAllViews()
            }
        }

        // When this returns false, the shortcut is pinned directly. Otherwise the permission
        // settings must be opened first.
        val isPermissionRequired = ShortcutUtils.ShortcutHelpers.isAppOpsIgnored()

        if (!isPermissionRequired) {
            ShortcutUtils.ShortcutHelpers.pinGameCenterShortcut()
            dismiss()
            return
        }

        // If the settings open, the dialog stays up and waits for ON_RESUME with the pending flag
        // set.
        if (ShortcutUtils.ShortcutHelpers.openPermissionSettings(context)) {
            pendingSystemShortcutRequest = true
            return
        }

        SafeToast.makeSafeToast(
            AppContextHolder2.appContext,
            AppContextHolder2.appContext.getString(
                R.string.mggc_toast_shortcut_add_fail
            )
        ).show()

        dismiss()

        // Records in preferences that opening the permission settings failed.
        GamesSdkPrefs.prefs.edit()
            .putBoolean("KEY_GAME_SHORTCUT_PERMISSION_SET_ERROR", true)
            .apply()

        ShortcutUtils.ShortcutHelpers.reportDesktopResult(
            false,
            "open_setting_error"
        )
    }
}
