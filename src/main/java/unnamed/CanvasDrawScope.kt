/*
 * Draws rectangles, lines, paths, circles and images onto the canvas held in drawParams, reusing
 * one fill paint and one stroke paint across calls. Each draw method first brings the chosen paint
 * in line with the requested brush or color, style, alpha, color filter, blend mode and filter
 * quality. It changes a property only when it differs from the current value, then hands the paint
 * to the canvas. drawContext reads and writes this same drawParams, so a canvas, density,
 * direction or size set through it is what these draws use. Because the paints are shared, each
 * call reshapes the paint that an earlier call returned.
 */
package unnamed

import androidx.compose.ui.unit.Density

import androidx.compose.ui.unit.LayoutDirection

class CanvasDrawScope : DrawScope {

    @JvmField
    var strokePaint: DrawPaint? = null

    @JvmField
    var fillPaint: DrawPaint? = null

    @JvmField
    val drawParams: DrawParams

    @JvmField
    val drawContext: DrawContext

    init {
        // The defaults are the default density, left-to-right layout, an EmptyCanvas and size 0,
        // so draws made before a real canvas and size are set go to the empty canvas with zero
        // size.
        val density = DrawDefaults.DEFAULT_DENSITY
        val layoutDirection = LayoutDirection.Ltr
        val canvas = EmptyCanvas()
        val params = DrawParams()
        params.density = density
        params.layoutDirection = layoutDirection
        params.canvas = canvas
        params.size = 0L
        drawParams = params
        // Built after drawParams is assigned, because DrawContext reads and writes its properties
        // through this scope's drawParams.
        drawContext = DrawContext(this)
    }

    /**
     * Returns the shared paint for the style. With a brush, the brush sets up the paint, given the
     * alpha and the current draw size. Without one, the paint becomes plain black with the alpha
     * stored on the paint itself.
     */
    fun configurePaint(
        brush: Brush?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: DrawColorFilter?,
        blendMode: Int,
        filterQuality: Int
    ): DrawPaint {
        val paint = selectPaint(style)
        if (brush != null) {
            brush.applyTo(alpha, drawContext.size, paint)
        } else {
            // Clears any shader left by an earlier brush draw, so the solid black color takes
            // effect.
            if (paint.shader != null) {
                paint.setShader(null)
            }
            val black = ColorValues.BLACK
            if (!ColorValues.sameColor(paint.getColor(), black)) {
                paint.setColor(black)
            }
            if (paint.getAlpha() != alpha) {
                paint.setAlpha(alpha)
            }
        }

        if (paint.colorFilter != colorFilter) {
            paint.setColorFilter(colorFilter)
        }
        if (!BlendModes.matches(paint.blendMode, blendMode)) {
            paint.setBlendMode(blendMode)
        }

        val pLib = paint.nativePaint

        // The requested filter quality is compared against the paint's bitmap filtering flag.
        if (!DrawDefaults.filterQualityMatches(
                if (pLib.isFilterBitmap) 1 else 0,
                filterQuality
            )
        ) {
            paint.setFilterQuality(filterQuality)
        }
        return paint
    }

    fun selectPaint(drawStyle: DrawStyle): DrawPaint {
        val paint: DrawPaint
        // Fill is matched by identity against the FillStyle singleton; any other style that is not
        // a StrokeStyle throws NoWhenBranchException.
        if (drawStyle == FillStyle.INSTANCE) {
            paint = fillPaint ?: PaintFactory.create().also {
                it.setStyle(0)
                fillPaint = it
            }
        } else {
            if (drawStyle !is StrokeStyle) {
                throw NoWhenBranchException(0)
            }
            paint = strokePaint ?: PaintFactory.create().also {
                it.setStyle(1)
                strokePaint = it
            }
            // Each stroke property is copied from the style only when it differs, so repeated
            // draws with the same stroke make no setter calls.
            val width = drawStyle.width
            if (paint.nativePaint.strokeWidth != width) {
                paint.setStrokeWidth(width)
            }
            val cap = drawStyle.cap
            if (!StrokeCaps.matches(paint.getStrokeCap(), cap)) {
                paint.setStrokeCap(cap)
            }
            val miter = drawStyle.miter
            if (paint.nativePaint.strokeMiter != miter) {
                paint.setStrokeMiter(miter)
            }
            val join = drawStyle.join
            if (!StrokeJoins.matches(paint.getStrokeJoin(), join)) {
                paint.setStrokeJoin(join)
            }
            val pathEffect = drawStyle.pathEffect
            if (paint.pathEffect != pathEffect) {
                paint.setPathEffect(pathEffect)
            }
        }
        return paint
    }

    override fun getDensity(): Float = drawParams.density.getDensity()

    override fun getLayoutDirection(): LayoutDirection = drawParams.layoutDirection

    override fun getFontScale(): Float = drawParams.density.getFontScale()

    override fun getDrawContext(): DrawContext = drawContext

    override fun getSize(): Long = drawContext.size

    override fun getCenter(): Long = SizeMath.center(drawContext.size)

    /**
     * Pixels become dp by dividing by density before the sp conversion; at density 3.0, 30 pixels
     * give 10 dp.
     */
    override fun pxToSp(f: Float): Long = FontScaleConversions.dpToSp(this, f / getDensity())

    override fun dpSizeToSize(l: Long): Long = DensityConversions.dpSizeToSize(l, this)

    override fun roundDpToPx(f: Float): Int = DensityConversions.roundDpToPx(this, f)

    override fun spToPx(l: Long): Float = DensityConversions.spToPx(l, this)

    /**
     * Divides by density, so 30 at density 3.0 gives 10 dp, and dpToPx multiplies back to 30.
     */
    override fun intToDp(i: Int): Float = i / getDensity()

    override fun dpToPx(f: Float): Float = getDensity() * f

    override fun spToDp(l: Long): Float = FontScaleConversions.spToDp(l, this)

    override fun drawImageRect(
        image: ImageSource,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: DrawColorFilter?,
        blendMode: Int,
        filterQuality: Int
    ) {
        drawParams.canvas.drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            configurePaint(null, style, alpha, colorFilter, blendMode, filterQuality)
        )
    }

    /**
     * The rectangle runs from the offset to offset plus size, with filter quality fixed at 1.
     */
    override fun drawRect(
        brush: Brush,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: DrawColorFilter?,
        blendMode: Int
    ) {
        // For example, topLeft (10, 20) with size (100, 50) gives left 10, top 20, right 110 and
        // bottom 70.
        drawParams.canvas.drawRect(
            Offset.getX(topLeft),
            Offset.getY(topLeft),
            Size.getWidth(size) + Offset.getX(topLeft),
            Size.getHeight(size) + Offset.getY(topLeft),
            configurePaint(brush, style, alpha, colorFilter, blendMode, 1)
        )
    }

    override fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: DrawColorFilter?,
        blendMode: Int
    ) {
        drawParams.canvas.drawRect(
            Offset.getX(topLeft),
            Offset.getY(topLeft),
            Size.getWidth(size) + Offset.getX(topLeft),
            Size.getHeight(size) + Offset.getY(topLeft),
            applyPaint(this, color, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * Always uses the stroke paint. Miter is fixed at 4.0, join at 0 and filter quality at 1, and
     * alpha is folded into the color rather than set on the paint.
     */
    override fun drawLine(
        color: Long,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: DrawPathEffect?,
        alpha: Float,
        colorFilter: DrawColorFilter?,
        blendMode: Int
    ) {
        val canvas = drawParams.canvas
        var paint = strokePaint
        if (paint == null) {
            paint = PaintFactory.create()
            paint.setStyle(1)
            strokePaint = paint
        }
        var lineColor = color
        // The requested alpha multiplies the color's own alpha; a color at alpha 0.5 drawn at
        // alpha 0.5 ends at 0.25.
        if (alpha != 1.0f) {
            lineColor = ColorValues.copyWithAlpha(color, ColorValues.alpha(color) * alpha)
        }
        if (!ColorValues.sameColor(paint.getColor(), lineColor)) {
            paint.setColor(lineColor)
        }
        if (paint.shader != null) {
            paint.setShader(null)
        }
        if (paint.colorFilter != colorFilter) {
            paint.setColorFilter(colorFilter)
        }
        if (!BlendModes.matches(paint.blendMode, blendMode)) {
            paint.setBlendMode(blendMode)
        }
        if (paint.nativePaint.strokeWidth != strokeWidth) {
            paint.setStrokeWidth(strokeWidth)
        }
        if (paint.nativePaint.strokeMiter != 4.0f) {
            paint.setStrokeMiter(4.0f)
        }
        if (!StrokeCaps.matches(paint.getStrokeCap(), cap)) {
            paint.setStrokeCap(cap)
        }
        if (!StrokeJoins.matches(paint.getStrokeJoin(), 0)) {
            paint.setStrokeJoin(0)
        }
        if (paint.pathEffect != pathEffect) {
            paint.setPathEffect(pathEffect)
        }
        if (!DrawDefaults.filterQualityMatches(
                if (paint.nativePaint.isFilterBitmap) 1 else 0,
                1
            )
        ) {
            paint.setFilterQuality(1)
        }
        canvas.drawLine(start, end, paint)
    }

    override fun drawPath(
        path: DrawPath,
        brush: Brush,
        alpha: Float,
        style: DrawStyle,
        colorFilter: DrawColorFilter?,
        blendMode: Int
    ) {
        drawParams.canvas.drawPath(path, configurePaint(brush, style, alpha, colorFilter, blendMode, 1))
    }

    override fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: DrawColorFilter?,
        blendMode: Int
    ) {
        drawParams.canvas.drawCircle(
            radius,
            center,
            applyPaint(this, color, style, alpha, colorFilter, blendMode)
        )
    }

    companion object {

        @JvmStatic
        fun applyPaint(
            scope: CanvasDrawScope,
            color: Long,
            style: DrawStyle,
            alpha: Float,
            colorFilter: DrawColorFilter?,
            blendMode: Int
        ): DrawPaint {
            val paint = scope.selectPaint(style)
            val targetColor = if (alpha != 1.0f) {
                ColorValues.copyWithAlpha(
                    color,
                    ColorValues.alpha(color) * alpha
                )
            } else {
                color
            }
            if (!ColorValues.sameColor(
                    paint.getColor(),
                    targetColor
                )
            ) {
                paint.setColor(targetColor)
            }
            if (paint.shader != null) {
                paint.setShader(null)
            }

            if (paint.colorFilter != colorFilter) {
                paint.setColorFilter(colorFilter)
            }

            if (!BlendModes.matches(paint.blendMode, blendMode)) {
                paint.setBlendMode(blendMode)
            }

            val pLib = paint.nativePaint

            if (!DrawDefaults.filterQualityMatches(
                    if (pLib.isFilterBitmap) 1 else 0,
                    1
                )
            ) {
                paint.setFilterQuality(1)
            }
            return paint
        }
    }

    /**
     * Mutable holder of the state every draw reads; two instances are equal when density, layout
     * direction, canvas and size match, with the sizes compared by Size.sameSize.
     */
    class DrawParams {
        /**
         * Reading before assignment throws; the init block of CanvasDrawScope assigns this and the
         * next two fields before any draw.
         */
        lateinit var density: Density

        lateinit var layoutDirection: LayoutDirection

        lateinit var canvas: DrawCanvas

        @JvmField
        var size: Long = 0L

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DrawParams) {
                return false
            }
            if (density != other.density) {
                return false
            }
            if (layoutDirection != other.layoutDirection) {
                return false
            }
            if (canvas != other.canvas) {
                return false
            }
            if (!Size.sameSize(size, other.size)) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Combines the four fields with the multiplier 31, in the same order that equals
            // compares them.
            var result = density.hashCode() * 31
            result = (layoutDirection.hashCode() + result) * 31
            result = (canvas.hashCode() + result) * 31
            return size.hashCode() + result
        }

        override fun toString(): String =
            "DrawParams(density=$density, layoutDirection=$layoutDirection, canvas=$canvas, size=${Size.describe(size)})"
    }
}
