/*
 * Shows a centered dialog recommending one game from GameDialogParams; back press and outside taps
 * cannot cancel it. onCreate inflates the layout, binds seven required views into a
 * GameRecDialogBinding, fills the title, cover and rounded icon, and sizes everything for the
 * current orientation. A click on the get button or the cover reports a click/games event, passes
 * the params to itemClickCallback and dismisses. A click on the close button reports click/close
 * and dismisses. show, dismiss and onSelectionChanged each check ActivityUtils.isInvalid on the
 * context before acting. Events are reported on Dispatchers.IO under a name chosen by dialogType.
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
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.xiaomi.glgm.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 游戏推荐弹窗
 */
class GameRecDialog(
    val mContext: Context,
    val dialogDataItem: GameDialogParams,
    val dialogType: DialogType,
) : GameBaseDialog(
    mContext, R.style.MggcDefaultBrowserSettingStyle
), View.OnClickListener {
    /**
     * Assigned only in onCreate once every view is found; reading it earlier throws
     * UninitializedPropertyAccessException, which adjustLayoutSizes catches and ignores.
     */
    lateinit var binding: GameRecDialogBinding
    /**
     * Receives dialogDataItem when the cover or get button is clicked, before dismiss; when null,
     * the click only reports and dismisses.
     */
    var itemClickCallback: GameShareAction? = null
    /**
     * Pixel radius from a dimension resource, read through the application context rather than the
     * dialog context.
     */
    val cornerRadius: Int
    /**
     * The same radius as a float on all four corners, passed together with cornerRadius to
     * loadRounded for the icon.
     */
    val cornerRadii: CornerRadii

    init {
        val application = AppContextHolder2.getApplication()
        cornerRadius = ContextResources.getDimensionPixelSize(
            R.dimen.mggc_game_history_item_radius,
            application
        )
        val floatRadius = cornerRadius.toFloat()
        cornerRadii = CornerRadii(floatRadius, floatRadius, floatRadius, floatRadius)
    }

    /**
     * Resizing is skipped while the host activity is invalid.
     */
    override fun onSelectionChanged(value: Int) {
        if (!ActivityUtils.isInvalid(mContext)) {
            adjustLayoutSizes()
        }
    }

    /**
     * game_id is empty when item or docid is null, and type is added only for a non-empty label,
     * so trackEvent("show", "") sends game_id and tab only. Home popups also get pop_type "0" and
     * are reported as sdk_home_game_popup; every other type is reported as fine_game_popup. The
     * report is launched on AppScope with Dispatchers.IO, so the caller never waits for it.
     */
    fun trackEvent(action: String, selectedLabel: String) {
        val params = HashMap<String, String>()
        val gameId = dialogDataItem.item?.docid ?: ""
        params["game_id"] = gameId

        params["tab"] = action

        if (!TextUtils.isEmpty(selectedLabel)) {
            params["type"] = selectedLabel
        }

        if (dialogType == DialogType.GAME_HOME_POPUP) {
            params["pop_type"] = "0"

            if (TextUtils.isEmpty("sdk_home_game_popup")) {
                return
            }

            AppScope.launch(Dispatchers.IO) {
                GameCenterTracker.EventReporter.reportWithParams("sdk_home_game_popup", params, true)
            }
        } else {
            if (TextUtils.isEmpty("fine_game_popup")) {
                return
            }

            AppScope.launch(Dispatchers.IO) {
                GameCenterTracker.EventReporter.reportWithParams("fine_game_popup", params, true)
            }
        }
    }

    /**
     * Views whose layout params are not MarginLayoutParams are left unchanged; the dp value is
     * converted to px for the current context.
     */
    fun setTopMargin(view: View, marginDp: Float) {
        val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams

        if (layoutParams != null) {
            layoutParams.topMargin = DensityUtils.dpToPx(context, marginDp)
        }
    }

    /**
     * While the host activity is invalid, dismiss does nothing, so the dialog stays up.
     */
    override fun dismiss() {
        if (!ActivityUtils.isInvalid(mContext)) {
            super.dismiss()
        }
    }

    // Sizes and margins depend on whether the screen is in portrait orientation
    fun adjustLayoutSizes() {
        // Any exception is swallowed, including reading binding before onCreate, so a resize can
        // never crash the dialog. Portrait takes the first value of each pair and every other
        // orientation the second; for example, the content width is 316dp in portrait and 228dp in
        // landscape.
        try {
            val isPortrait =
                mContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            val containerWidth = if (isPortrait) 316f else 228f
            val titleTextSize = if (isPortrait) 17f else 12f
            val titleTopMargin = if (isPortrait) 12f else 8f
            val obtainHeight = if (isPortrait) 47f else 34f
            val obtainTopMargin = if (isPortrait) 16f else 10f
            val iconSize = if (isPortrait) 48f else 34f
            val closeTopMargin = if (isPortrait) 108f else 80f
            val containerTopMargin = if (isPortrait) 16f else 14f

            binding.layoutContent.layoutParams.width = DensityUtils.dpToPx(context, containerWidth)

            // Title and button share one text size, interpreted as dip: 17 in portrait, 12
            // otherwise.
            binding.vTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize)
            setTopMargin(binding.vTopTitle, titleTopMargin)

            binding.tvObtain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize)
            binding.tvObtain.layoutParams.height = DensityUtils.dpToPx(context, obtainHeight)
            setTopMargin(binding.tvObtain, obtainTopMargin)

            // The icon stays square because width and height both come from iconSize, which is
            // 48dp or 34dp.
            val iconView: View = binding.ivIcon
            iconView.layoutParams.width = DensityUtils.dpToPx(context, iconSize)
            iconView.layoutParams.height = DensityUtils.dpToPx(context, iconSize)

            setTopMargin(binding.ivClose, closeTopMargin)
            setTopMargin(binding.container, containerTopMargin)
        } catch (e: Exception) {
        }
    }

    /**
     * The event is reported before the callback runs and the dialog is dismissed. A null view, or
     * any id other than the three given listeners in onCreate, does nothing.
     */
    override fun onClick(widget: View?) {
        when (widget?.id) {
            R.id.tv_obtain, R.id.iv_cover -> {
                trackEvent("click", "games")
                itemClickCallback?.invoke(dialogDataItem)
                dismiss()
            }

            R.id.iv_close -> {
                trackEvent("click", "close")
                dismiss()
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the XML root's own layout params are dropped; the window
        // attributes below set the size instead.
        val rootView = LayoutInflater.from(context).inflate(R.layout.mggc_dialog_game_rec, null, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.container
        // return@run leaves the block at the first null lookup and falls through to the throw;
        // only a complete lookup reaches the return at the end of the block.
        run {
            // Lookups run in order and stop at the first missing view; for example, if iv_cover is
            // absent, iv_icon and the later ids are never searched.
            val container = BindingViews.findChildViewById(missingId, rootView) as CardView? ?: return@run
            missingId = R.id.iv_close
            val ivClose = BindingViews.findChildViewById(missingId, rootView) as ImageView? ?: return@run
            missingId = R.id.iv_cover
            val ivCover = BindingViews.findChildViewById(missingId, rootView) as ImageView? ?: return@run
            missingId = R.id.iv_icon
            val ivIcon = BindingViews.findChildViewById(missingId, rootView) as ImageView? ?: return@run
            missingId = R.id.layoutContent
            val layoutContent =
                BindingViews.findChildViewById(missingId, rootView) as ConstraintLayout? ?: return@run
            missingId = R.id.tv_obtain
            val tvObtain = BindingViews.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.v_top_title
            val vTopTitle = BindingViews.findChildViewById(missingId, rootView) as TextView? ?: return@run

            // The inflated root must be a ConstraintLayout; any other type makes this cast throw
            // ClassCastException.
            val constraintView = rootView as ConstraintLayout
            binding = GameRecDialogBinding(
                constraintView,
                container,
                ivClose,
                ivCover,
                ivIcon,
                layoutContent,
                tvObtain,
                vTopTitle
            )
            setContentView(constraintView)

            // With no window, the background, size and gravity stay as the theme sets them.
            val window = getWindow()
            if (window != null) {
                val params = window.getAttributes()
                window.setBackgroundDrawableResource(R.color.mggc_transparent)
                // Full width, height fitted to the
                // content.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.setAttributes(params)
                window.setGravity(Gravity.CENTER)
            }

            // This dialog listens on all three clickable views, and onClick tells them apart by
            // id.
            binding.ivClose.setOnClickListener(this)
            binding.tvObtain.setOnClickListener(this)
            binding.ivCover.setOnClickListener(this)

            // Title, cover URL and icon URL are read through the nullable item, so a missing item
            // gives a null title and null URLs. BitmapLoader is given the default game drawable
            // for the images.
            binding.vTopTitle.text = dialogDataItem.item?.title

            val coverUrl = dialogDataItem.item?.videoPic
            val coverImage = binding.ivCover
            BitmapLoader.load(
                coverImage.context,
                coverUrl,
                coverImage,
                -1,
                -1,
                R.drawable.mggc_ic_game_default,
                -1,
                null,
                null
            )

            val iconUrl = dialogDataItem.item?.icon
            val iconView = binding.ivIcon
            BitmapLoader.loadRounded(
                iconUrl,
                iconView,
                R.drawable.mggc_ic_game_default,
                cornerRadius,
                cornerRadii
            )

            // With both flags off, the dialog closes only through its buttons or a direct dismiss
            // call.
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            // Sizes are applied once at creation; onSelectionChanged reapplies them later while
            // the activity is valid.
            adjustLayoutSizes()
            return
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    override fun show() {
        // While the host activity is invalid, nothing is shown and no "show" event is sent.
        if (!ActivityUtils.isInvalid(mContext)) {
            trackEvent("show", "")
            super.show()
        }
    }
}
