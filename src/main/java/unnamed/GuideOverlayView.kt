/*
 * Dims the screen, leaves a rounded see-through hole with a themed border over one target view,
 * bounces a hand icon at the hole's lower right corner and draws an underlined skip label next to
 * it. showAt measures the hole and starts the animator, whose ticks update handMatrix and trigger
 * onDraw. The first of three events sets dismissed and reports once: the 2 s timer or a tap on the
 * label reports true, and a tap inside the hole reports false.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.xiaomi.glgm.R

class GuideOverlayView constructor(
    context: Context,
) : FrameLayout(context, null, 0) {
    private val cornerRadius: Float = DensityUtils.dpToPx(context, 13.0f).toFloat()
    private val overlayColor: Int = Color.parseColor("#85000000")
    private var onDismissListener: (() -> Unit)? = null
    /**
     * Receives true when the skip label is tapped or the timer fires, and false when the hole is
     * tapped. It is called at most once because each caller first checks and sets dismissed.
     */
    internal var onItemClickListener: ((Boolean) -> Unit)? = null

    private val textPaint: Paint = Paint()
    private val textBounds: Rect = Rect()
    private val skipText: String =
        LazyServiceHolder.getService().getTitle(R.string.mggc_btn_skip, context)

    private val highlightRect = RectF()
    private val location = IntArray(2)
    internal var dismissed = false

    private val handIcon: Bitmap =
        LazyServiceHolder.getService().getBitmap(R.drawable.mggc_ic_hand, context)
    private val handMatrix: Matrix = Matrix()
    /**
     * Offset in pixels added to both hand coordinates, swinging from 30 to -10 and back, so the
     * hand moves 40 px along the diagonal.
     */
    internal val animator: ValueAnimator =
        ValueAnimator.ofFloat(30.0f, -10.0f)
    private val hideTask: Runnable = Runnable {
        if (!dismissed) {
            dismissed = true
            animator.cancel()
            onItemClickListener?.invoke(true)
        }
    }

    private val buffer: Bitmap
    private val bufferCanvas: Canvas
    private val clearPaint: Paint = Paint()
    private val strokePaint: Paint = Paint()

    init {
        setWillNotDraw(false)
        val density = LazyServiceHolder.getService().getResources(context).displayMetrics.density
        val point = Point()
        point.x = DensityUtils.getDisplayMetrics(context).widthPixels
        point.y = DensityUtils.getDisplayMetrics(context).heightPixels
        val displayWidth = point.x
        val displayHeight = point.y
        buffer = Bitmap.createBitmap(displayWidth, displayHeight, Bitmap.Config.ARGB_8888)
        bufferCanvas = Canvas(buffer)

        // Punches a transparent hole into the dimmed overlay
        val style = Paint.Style.FILL
        clearPaint.strokeWidth = 4.0f
        clearPaint.style = style
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        clearPaint.flags = Paint.ANTI_ALIAS_FLAG

        strokePaint.strokeWidth = 4.0f
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = ContextColors.getColor(context, R.color.mggc_theme_color)
        strokePaint.flags = Paint.ANTI_ALIAS_FLAG

        textPaint.isAntiAlias = true
        textPaint.style = style
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.textSize = DensityUtils.dpToPx(context, 16.0f).toFloat()
        textPaint.color = Color.parseColor("#FFFFFF")
        textPaint.isUnderlineText = true
        // Measured once here; the label's width and height set both where it is drawn and the size
        // of its hit area.
        textPaint.getTextBounds(skipText, 0, skipText.length, textBounds)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a tap within 2000 ms, hideTask dismisses the guide as if the skip label had been
        // tapped.
        postDelayed(hideTask, 2000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.removeAllUpdateListeners()
        animator.cancel()
        removeCallbacks(hideTask)
        onDismissListener?.invoke()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The buffer is wiped and refilled on every frame, so moving the hole with a later showAt
        // leaves no trace of the old one.
        buffer.eraseColor(Color.TRANSPARENT)
        bufferCanvas.drawColor(overlayColor)
        val rect = highlightRect
        bufferCanvas.drawRoundRect(rect, cornerRadius, cornerRadius, clearPaint)

        canvas?.drawBitmap(buffer, 0f, 0f, null)

        canvas?.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)

        val icon = handIcon
        canvas?.drawBitmap(icon, handMatrix, null)

        // Label starts past the hand's midpoint: with rect.right 500, a hand 80 px wide and text
        // 60 px wide, x = 500 - 40 + 30 = 490; y adds half the icon and text heights to
        // rect.bottom.
        canvas?.drawText(skipText,
            rect.right - icon.width / 2 + textBounds.width() / 2,
            rect.bottom + icon.height / 2 + textBounds.height() / 2,
            textPaint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            val rect = highlightRect

            if (!dismissed) {
                // With the same numbers, the label's hit area spans x from 500 - 40 - 60 = 400 to
                // 500 - 40 + 120 = 580, which is wider than the drawn text at 490 to 550.
                val icon = handIcon
                // Enlarged hit area around the skip text
                if (x >= rect.right - icon.width / 2 - textBounds.width() &&
                    x <= rect.right - icon.width / 2 + textBounds.width() * 2 &&
                    y >= rect.bottom + icon.height / 2 - textBounds.height() &&
                    y <= rect.bottom + icon.height / 2 + textBounds.height() * 2
                ) {
                    dismissed = true
                    animator.cancel()
                    onItemClickListener?.invoke(true)

                    return super.onTouchEvent(event)
                }
            }

            // A tap inside the hole reports false and then takes the default handling; any other
            // down event, including every one after dismissal, is consumed by returning true.
            if (!dismissed &&
                x >= rect.left &&
                x <= rect.right &&
                y >= rect.top &&
                y <= rect.bottom
            ) {
                dismissed = true
                animator.cancel()
                onItemClickListener?.invoke(false)
            } else {
                return true
            }
        }
        // Events other than ACTION_DOWN, and a null event, go straight to the default handling.
        return super.onTouchEvent(event)
    }

    /**
     * Puts the see-through hole over the target, a view inside the container that the overlay fills, with the hand at
     * its lower right corner tapping towards it.
     */
    fun showAt(target: View, container: ViewGroup) {
        // location is shared, so the target's window position is copied out before the container's
        // position overwrites it.
        target.getLocationInWindow(location)
        val left = location[0].toFloat()
        val top = location[1].toFloat()
        container.getLocationInWindow(location)
        // Subtracting the container's window position makes the hole relative to the container: a
        // target at (300, 800) in a container at (0, 100) gives a top-left of (300, 700).
        highlightRect.set(left - location[0], top - location[1], left - location[0] + target.width,
            top - location[1] + target.height)
        animator.duration = 600L
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        // On each tick the hand's top-left is placed half an icon before the hole's lower right
        // corner and shifted by the animated offset on both axes, then a redraw is requested.
        animator.addUpdateListener {
            val offset = it.animatedValue as Float
            handMatrix.setTranslate(highlightRect.right - handIcon.width / 2 + offset,
                highlightRect.bottom - handIcon.height / 2 + offset)
            invalidate()
        }
        animator.start()
    }

    fun setOnDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }

    fun setOnItemClickListener(onItemClickListener: (Boolean) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }
}
