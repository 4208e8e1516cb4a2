/*
 * Holds the graphics-layer properties a drawing layer reads and records, in changedFlags, which
 * ones were assigned a different value. Each property setter compares the new value with the
 * stored one and, on a difference, ORs in its own bit, so a reader can test the mask to see which
 * properties were touched. Density and layout direction are lateinit and must be set before
 * density or fontScale is read.
 */
package unnamed

import androidx.compose.ui.unit.Density

import androidx.compose.ui.unit.LayoutDirection

class GraphicsLayerScopeImpl : GraphicsLayerScope {

    // Properties
    override var scaleX: Float = 0f
        set(value) {
            // An equal value leaves both field and flag untouched, so reassigning the same value
            // never marks the property changed. Every setter below follows this pattern.
            if (field != value) {
                changedFlags = changedFlags or 1
                field = value
            }
        }

    override var scaleY: Float = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 2
                field = value
            }
        }

    override var alpha: Float = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 4
                field = value
            }
        }

    override var translationX: Float = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 8
                field = value
            }
        }

    override var translationY: Float = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x10
                field = value
            }
        }

    override var shadowElevation: Float = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x20
                field = value
            }
        }

    override var ambientShadowColor: Long = 0L
        set(value) {
            // Colors are compared through ColorUtils.isSameColor rather than plain inequality. The
            // field and bit change only when it reports a difference.
            if (!ColorUtils.isSameColor(field, value)) {
                changedFlags = changedFlags or 0x40
                field = value
            }
        }

    override var spotShadowColor: Long = 0L
        set(value) {
            if (!ColorUtils.isSameColor(field, value)) {
                changedFlags = changedFlags or 0x80
                field = value
            }
        }

    override var rotationX: Float = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x100
                field = value
            }
        }

    override var rotationY: Float = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x200
                field = value
            }
        }

    override var rotationZ: Float = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x400
                field = value
            }
        }

    override var cameraDistance: Float = 0f
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x800
                field = value
            }
        }

    override var transformOrigin: Long = 0L
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x1000
                field = value
            }
        }

    // Holds the shape; it stays unset until the first assignment.
    private var currentShape: FlowFactory? = null

    /**
     * Reading before the first assignment throws from the !! call. The first assignment always
     * raises 0x2000, since null differs from any shape.
     */
    override var shape: FlowFactory
        get() = currentShape!!
        set(value) {
            if (currentShape != value) {
                changedFlags = changedFlags or 0x2000
                currentShape = value
            }
        }

    override var clip: Boolean = false
        set(value) {
            if (field != value) {
                changedFlags = changedFlags or 0x4000
                field = value
            }
        }

    override var compositingStrategy: Int = 0
        set(value) {
            // Compared through CompositingStrategy.isSame, like the colors above.
            if (!CompositingStrategy.isSame(field, value)) {
                changedFlags = changedFlags or 0x8000
                field = value
            }
        }

    /**
     * size, graphicsDensity, layoutDirection and outline are plain fields with no bit, so changes
     * to them never show in changedFlags.
     */
    var size: Long = 0L

    lateinit var graphicsDensity: Density

    lateinit var layoutDirection: LayoutDirection

    var outline: Outline2? = null

    /**
     * One bit per property in declaration order, from scaleX at 0x1 to compositingStrategy at
     * 0x8000. E.g. setting alpha to 0.5 and translationX to 3 from zero gives 0x4 or 0x8 = 0xC.
     * Setting either again to the same value adds nothing.
     */
    var changedFlags: Int = 0

    // The render effect is only ever set to null, so the flag is never raised.
    override fun setRenderEffect() {
        val renderEffect: Any? = null
        if (!(renderEffect == null)) {
            changedFlags = changedFlags or 0x20000
        }
    }

    /**
     * density and fontScale both read graphicsDensity, so either read throws
     * UninitializedPropertyAccessException until it is assigned.
     */
    override fun getDensity(): Float = graphicsDensity.density

    override val fontScale: Float
        get() = graphicsDensity.fontScale
}
