package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow

/** A popup shown next to an anchor view, above or below it; told listeners hear when it is finished (dismissed). */
open class DecoratedPopup(protected val context: Context) {
    enum class DecorationPosition { ABOVE, BELOW }

    fun interface OnFinishedListener {
        fun onFinished(popup: DecoratedPopup)
    }

    /** Told whether show() put the popup on screen, and when it leaves the screen. */
    interface ShowCallback {
        fun onShown(popup: DecoratedPopup, shown: Boolean)

        fun onDismissed(popup: DecoratedPopup)
    }

    protected val window = PopupWindow(context).apply {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }
    private var position = DecorationPosition.BELOW
    private var finishedListener: OnFinishedListener? = null

    fun setFixedDecorationPosition(position: DecorationPosition) {
        this.position = position
    }

    fun setOnFinishedListener(listener: OnFinishedListener?) {
        finishedListener = listener
    }

    fun show(anchor: View?, callback: ShowCallback) {
        val content = window.contentView
        if (anchor == null || content == null || anchor.windowToken == null) {
            callback.onShown(this, false)
            return
        }
        window.setOnDismissListener {
            finishedListener?.onFinished(this)
            callback.onDismissed(this)
        }
        if (position == DecorationPosition.ABOVE) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            window.showAsDropDown(anchor, 0, -(anchor.height + content.measuredHeight))
        } else {
            window.showAsDropDown(anchor)
        }
        callback.onShown(this, true)
    }

    fun dismiss() = window.dismiss()
}

/** The choice popup of a ChoicePopupOwner: its provider's choices as a list; a tap goes to the choice listener. ChoicePopup is the profile field popup. */
class ChoicePopup2(context: Context, private val provider: ChoiceProvider?) : DecoratedPopup(context) {
    fun interface ChoiceListener {
        fun onChoiceSelected(popup: ChoicePopup2, index: Int)
    }

    private var choiceListener: ChoiceListener? = null

    init {
        window.contentView = ListView(context).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, provider?.choices().orEmpty())
            setOnItemClickListener { _, _, index, _ -> choiceListener?.onChoiceSelected(this@ChoicePopup2, index) }
        }
    }

    fun setChoiceListener(listener: ChoiceListener?) {
        choiceListener = listener
    }
}
