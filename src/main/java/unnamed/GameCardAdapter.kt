/*
 * Binds game items into fixed-size cover cards in a RecyclerView. It loads each cover image, logs
 * one impression per item and logs a debounced click event. One shared hot-mark overlay and its
 * breathing animator are moved onto whichever card is bound with popupPriority 1. They are
 * released when a card without that priority still holds a root_layout view. setHotMarkAnimating
 * lets the host pause or resume the overlay, but only while the first item is the hot one.
 */
package unnamed

import android.animation.ValueAnimator
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenririx.play.home.GameItem
import com.xiaomi.glgm.R

import kotlin.math.abs

class GameCardAdapter(val context: Context, var gameList: MutableList<GameItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared by every holder, so the click debounce covers the whole adapter rather than each
     * card.
     */
    private var lastClickTime: Long = 0
    var onItemClickListener: GameItemClickListener? = null
    var hotMarkBinding: HotMarkBinding? = null //热门
    var hotMarkAnimator: ValueAnimator? = null //热门缩放

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; 13 dp at density 2.75 is 35.75,
     * which becomes 36.
     */
    private val coverRadius: Int =
        (DensityUtils.dpToPx(AppContextHolder2.getApplication(), 13f) + 0.5f).toInt()

    private val application: Application = AppContextHolder2.getApplication()
    /**
     * Takes the width in portrait and the height in landscape, so the portrait width is used
     * either way, then scales by 260/392 with integer division: 1080 px gives 280800/392 = 716.
     */
    private val cardWidth: Int =
        (if (ContextResources.getResources(application).configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ContextResources.getResources(application).displayMetrics.widthPixels
        } else {
            ContextResources.getResources(application).displayMetrics.heightPixels
        }) * 260 / 392

    /**
     * Keeps a 260:160 aspect ratio; a width of 716 gives 114560/260 = 440.
     */
    private val cardHeight: Int =
        cardWidth * 160 / 260

    private var firstBind = true

    private val coverLoadListener = CoverLoadListener()

    override fun getItemCount(): Int {
        return gameList.size
    }

    /**
     * Does nothing unless the first item is the hot one, even if the overlay sits on another card.
     */
    fun setHotMarkAnimating(animating: Boolean) {
        if (gameList.isNotEmpty() && gameList[0].popupPriority == 1) {
            if (animating) {
                hotMarkBinding?.animView?.playAnimation()
                hotMarkAnimator?.start()
            } else {
                hotMarkBinding?.animView?.cancelAnimation()
                hotMarkAnimator?.cancel()
            }
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder creating only GameCardViewHolder instances.
        val viewHolder = holder as GameCardViewHolder
        // Without this check, the list lookup below would throw.
        if (position == RecyclerView.NO_POSITION) return
        val gameItem = gameList[position]
        // Stored on the holder so that onClick reports the item bound most recently, since holders
        // are recycled.
        viewHolder.gameItem = gameItem
        val binding = viewHolder.binding
        binding.tvRating.text = gameItem.rating
        binding.title.text = gameItem.title

        binding.title.setTextColor(ContextResources.getColor(R.color.mggc_game_center_title_color, context))
        val coverLayout = binding.coverLayout
        if (coverRadius >= 0) {
            // Clips the cover to rounded corners of coverRadius pixels.
            coverLayout.outlineProvider = RoundOutlineProvider(coverRadius)
            coverLayout.clipToOutline = true
        }
        // 不传 resize 参数
        val videoPicUrl = gameItem.videoPic
        val placeholder = R.drawable.mggc_ic_game_default
        val imageView = binding.ivCover
        val context = imageView.context
        val loadListener = coverLoadListener
        BitmapLoader.loadImage(
            context = context,
            url = videoPicUrl,
            view = imageView,
            width = -1,
            height = -1,
            placeRes = placeholder,
            errorRes = -1,
            coverLoadListener = loadListener,
            score = null
        )
        imageView.visibility = View.VISIBLE
        if (firstBind) {
            firstBind = false
        }
        // The flag lives on the item itself, so rebinding while scrolling logs the impression once
        // per item object; items in a newly supplied list log again.
        if (!gameItem.hasReport) {
            val reportParam = mutableMapOf<String, String>()
            reportParam["position"] = gameItem.position.toString()
            reportParam["game_id"] = gameItem.docid ?: ""
            reportParam["game_name"] = gameItem.title
            reportParam["source"] = gameItem.source ?: ""
            reportParam["card"] = gameItem.itemCard ?: ""
            reportParam["type"] = gameItem.gameType ?: ""
            reportParam["tab"] = "home"
            AnalyticsLogger.logTrackEvent("imp_game_page", reportParam, true)
            gameItem.hasReport = true
        }
        if (gameItem.popupPriority == 1) {
            // Inflated lazily and once, with no parent; its layout params come from addView below.
            if (hotMarkBinding == null) {
                hotMarkBinding = HotMarkBinding.bind(
                    LayoutInflater.from(viewHolder.itemView.context).inflate(
                        R.layout.mggc_item_home_bigcard_hot_mark,
                        null,
                        false
                    )
                )
            }
            hotMarkBinding?.let {
                (it.container.parent as? ViewGroup)?.apply {
                    removeView(it.container)
                }
                // 添加到封面区域
                coverLayout.addView(
                    it.container,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                // 创建呼吸动画
                if (hotMarkAnimator == null) {
                    // Scales tvPlay from 1 up to 1.2 and back over 450 ms, repeating forever. It
                    // is created once and reused until the teardown branch clears it.
                    hotMarkAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                        duration = 450
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                        addUpdateListener { animator ->
                            val scale = animator.animatedValue as Float
                            val statusText = it.tvPlay
                            statusText.scaleX = scale
                            statusText.scaleY = scale
                        }
                    }
                }
                // Started on each hot bind, and not only when the animator is first created.
                hotMarkAnimator?.start()
            }
        } else {
            // Teardown runs only when this card's cover layout contains a root_layout view. Both
            // the overlay and the animator are nulled, so the next hot bind builds them again.
            val rootLayout = coverLayout.findViewById<View>(R.id.root_layout)
            if (rootLayout != null) {
                hotMarkBinding?.animView?.cancelAnimation()
                hotMarkBinding?.let {
                    (it.container.parent as? ViewGroup)?.removeView(it.container)
                }
                hotMarkBinding = null
                hotMarkAnimator?.cancel()
                hotMarkAnimator = null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.mggc_item_home_bigcard, parent, false)
        return GameCardViewHolder(GameCardItemBinding.bind(itemView))
    }

    inner class GameCardViewHolder(val binding: GameCardItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        var gameItem: GameItem? = null

        init {
            itemView.setOnClickListener(this)
            binding.coverLayout.let {
                it.setOnClickListener(this)
                // Card size is applied once per holder at creation, not on each bind.
                it.layoutParams?.let { params ->
                    params.width = cardWidth
                    params.height = cardHeight
                }
            }
        }

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // With lastClickTime 5000, a click at 5600 is ignored and one at 6000 is handled; abs
            // also blocks clicks when the clock has moved back by less than a second.
            if (abs(currentTime - lastClickTime) < 1000) {
                return // Ignore clicks within 1000ms
            }
            gameItem?.let {
                // The click listener is invoked before the analytics event is logged.
                onItemClickListener?.invoke(it)
                val reportParam = mutableMapOf<String, String>()
                reportParam["position"] = it.position.toString()
                reportParam["game_id"] = it.docid ?: ""
                reportParam["game_name"] = it.title
                reportParam["source"] = it.source ?: ""
                reportParam["card"] = it.itemCard ?: ""
                reportParam["type"] = it.gameType ?: ""
                reportParam["tab"] = "home"
                AnalyticsLogger.logTrackEvent("click_game_page", reportParam, true)
            }
            // Set even when no item is bound, so that click still opens a new one-second window.
            lastClickTime = System.currentTimeMillis()
        }
    }

    class CoverLoadListener : LoadRequestListener<Any> {
        override fun onResourceReady(
            resource: Any,
            model: Any,
            target: LoadTarget?,
            dataSource: LoadDataSource
        ): Boolean {
            // Returns false for any resource that is not a CoverDrawableResource and leaves it to
            // the loader.
            if (resource !is CoverDrawableResource) {
                return false
            }
            // When the target is not an ImageViewDrawableTarget, no drawable is set, yet the
            // method still returns true.
            val concrete = target as? ImageViewDrawableTarget
            concrete?.apply {
                this.view.setImageDrawable(resource as Drawable)
            }
            return true
        }


        /**
         * Load failures get no handling here.
         */
        override fun onLoadFailed(
            exception: LoadException?,
            target: LoadTarget
        ) {
        }
    }
}
