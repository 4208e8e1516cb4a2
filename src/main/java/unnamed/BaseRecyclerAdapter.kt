package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter base of the games lists: holds the items, binds each through convert(), hands clicks on
 * a row (and on the child views it registers) to the child click listeners, and shows the "load
 * more" footer after the last item while loading more is enabled; reaching the footer asks the
 * load-more listener for the next page. An empty list can show an empty view instead.
 */
abstract class BaseRecyclerAdapter<T, VH : GameViewHolder>(context: Context, data: List<T>?) :
    RecyclerView.Adapter<VH>() {

    /** Told of a click on a row, or on one of its registered child views, by position. */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    @JvmField
    val mContext: Context = context
    var items: List<T> = data ?: mutableListOf()
    var recyclerView: RecyclerView? = null
    var onItemChildClick: OnItemClickListener? = null
    var onItemChildLongClick: OnItemClickListener? = null
    var loadMoreListener: (() -> Unit)? = null
    var nextLoadEnabled = false
    var loadMoreEnabled = false
    var loading = false
    var loadMoreFooter: LoadMoreFooter? = null

    /** Shown as the only row while the list is empty (and [isUseEmpty] is on). */
    var emptyLayout: FrameLayout? = null
    var isUseEmpty = true

    /** Rows fade in as they first appear, once [openLoadAnimation] is called. */
    private var animationEnabled = false
    private var animateFirstOnly = true
    private var lastAnimatedPosition = -1

    abstract fun convert(helper: VH, item: T)

    /** The layout of a row of the given type. */
    protected abstract fun layoutFor(viewType: Int): Int

    fun getItem(position: Int): T? = items.getOrNull(position)

    /** The rows as a list that can be changed in place (the adapter then keeps that list). */
    val data: MutableList<T>
        get() = items as? MutableList<T> ?: items.toMutableList().also { items = it }

    private fun footerShown(): Boolean = loadMoreEnabled && loadMoreFooter != null && items.isNotEmpty()

    /** 1 while the empty view stands in for the rows, else 0. */
    fun getEmptyViewCount(): Int = if (isUseEmpty && emptyLayout != null && items.isEmpty()) 1 else 0

    override fun getItemCount(): Int =
        if (getEmptyViewCount() == 1) 1 else items.size + if (footerShown()) 1 else 0

    override fun getItemViewType(position: Int): Int = when {
        getEmptyViewCount() == 1 -> EMPTY_VIEW
        position >= items.size -> LOAD_MORE_VIEW
        else -> itemTypeOf(position)
    }

    /** Makes this the list's adapter and remembers the list. */
    fun bindToRecyclerView(view: RecyclerView) {
        recyclerView = view
        view.adapter = this
    }

    fun openLoadAnimation() {
        animationEnabled = true
    }

    /** With true (the default) a row fades in only the first time its position appears. */
    fun setFirstOnly(firstOnly: Boolean) {
        animateFirstOnly = firstOnly
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        val type = holder.itemViewType
        if (!animationEnabled || type == EMPTY_VIEW || type == LOAD_MORE_VIEW) return
        val position = holder.layoutPosition
        if (!animateFirstOnly || position > lastAnimatedPosition) {
            holder.itemView.alpha = 0f
            holder.itemView.animate().alpha(1f).setDuration(300L).start()
            lastAnimatedPosition = position
        }
    }

    protected open fun itemTypeOf(position: Int): Int = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == EMPTY_VIEW) {
            val empty = emptyLayout!!
            (empty.parent as? ViewGroup)?.removeView(empty)
            return GameViewHolder(empty, this) as VH
        }
        val layout = if (viewType == LOAD_MORE_VIEW) loadMoreFooter!!.getLayoutId() else layoutFor(viewType)
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        val holder = GameViewHolder(view, this) as VH
        if (viewType != LOAD_MORE_VIEW) {
            view.setOnClickListener { v -> dispatchClick(holder, v) }
            view.setOnLongClickListener { v -> dispatchLongClick(holder, v) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == EMPTY_VIEW) return
        if (holder.itemViewType == LOAD_MORE_VIEW) {
            loadMoreFooter!!.bindViewHolder(holder)
            requestMore()
            return
        }
        val item = getItem(position) ?: return
        convert(holder, item)
        for (id in holder.childClickViewIds) {
            holder.getView<View?>(id)?.setOnClickListener { v -> dispatchClick(holder, v) }
        }
    }

    private fun dispatchClick(holder: VH, view: View) {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            onItemChildClick?.onItemClick(view, position)
        }
    }

    private fun dispatchLongClick(holder: VH, view: View): Boolean {
        val position = holder.bindingAdapterPosition
        val listener = onItemChildLongClick ?: return false
        if (position == RecyclerView.NO_POSITION) return false
        listener.onItemClick(view, position)
        return true
    }

    private fun requestMore() {
        val listener = loadMoreListener ?: return
        if (!nextLoadEnabled || loading) return
        loading = true
        loadMoreFooter?.loadMoreStatus = LoadMoreFooter.STATUS_LOADING
        val rv = recyclerView
        if (rv != null) {
            rv.post { listener() }
        } else {
            listener()
        }
    }

    companion object {
        const val LOAD_MORE_VIEW = 0x222
        const val EMPTY_VIEW = 0x555
    }
}
