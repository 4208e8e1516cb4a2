/*
 * Measures, places and draws one layout modifier as a coordinator in a layout node's chain,
 * working on the wrapped coordinator held in measureScope. When the modifier's node has the 0x200
 * kind bit, a LayerModifier routes measuring through its approach node and compares the result
 * with the size and constraints that LookaheadWrapper recorded in the lookahead pass, so that pass
 * must run first. placeAt repeats that comparison to decide whether the wrapped coordinator may
 * reuse its lookahead offset.
 */
package unnamed

import androidx.compose.ui.Modifier

class ModifiedLayoutNode(
    layoutNode: LayoutNode,
    modifier: MeasureModifier,
) : NodeCoordinator(layoutNode) {

    var layoutModifierNode = modifier
    override var lookaheadDelegate: LookaheadDelegate? =
        if (layoutNode.lookaheadRoot != null) LookaheadWrapper() else null
    /**
     * Written by each LookaheadWrapper.measure and null until one runs; measure compares against
     * it or, when forced, reuses it.
     */
    var lookaheadConstraints: Constraints? = null

    /**
     * updateLayoutModifierNode keeps this in step with the current modifier's 0x200 kind bit.
     */
    var layerModifier: LayerModifier? =
        if (modifier.node.kindSet and 0x200 != 0) {
            LayerModifier(this, modifier as BlockModifier)
        } else {
            null
        }

    override fun measure(constraints: Long): Placeable {
        val finalConstraints = if (forceMeasureWithLookaheadConstraints) {
            lookaheadConstraints?.value
                ?: throw IllegalArgumentException(
                    "Lookahead constraints cannot be null in approach pass."
                )
        } else {
            constraints
        }

        setMeasurementConstraints(finalConstraints)
        // Without a LayerModifier the modifier measures the wrapped coordinator directly.
        val result = layerModifier?.let { layer ->
            val approachNode = layer.approachNode
            // The lookahead pass must already have a measure result.
            layer.coordinator.lookaheadDelegate!!.measureResult
            // Approach measuring is needed while the node is still approaching or when the
            // constraints differ from the ones used by the lookahead pass.
            layer.approachMeasureRequired = approachNode.isMeasurementApproachInProgress() ||
                    finalConstraints != lookaheadConstraints?.value
            // With no approach needed, the wrapped coordinator measures with lookahead constraints
            // only during approachMeasure; the flag is cleared right after.
            if (!layer.approachMeasureRequired) {
                measureScope!!.forceMeasureWithLookaheadConstraints = true
            }
            measureScope!!
            val approachResult = approachNode.approachMeasure()
            measureScope!!.forceMeasureWithLookaheadConstraints = false
            val reachedLookaheadSize = approachResult.width == lookaheadDelegate!!.width &&
                    approachResult.height == lookaheadDelegate!!.height
            // Example: the lookahead pass gave 100x50, the wrapped coordinator measured 100x50
            // with no approach needed, but approachMeasure returned 80x50; the result is then
            // reported as 100x50 through SizeOverrideResult, while placement and lines still come
            // from the approach result.
            val needsSizeOverride = !layer.approachMeasureRequired &&
                    measureScope!!.measuredSize ==
                    measureScope!!.lookaheadDelegate?.let { IntSize(it.width, it.height) } &&
                    !reachedLookaheadSize
            if (needsSizeOverride) {
                SizeOverrideResult(approachResult, this)
            } else {
                approachResult
            }
        } ?: layoutModifierNode.measure(this, measureScope!!, finalConstraints)

        measureResult = result
        onMeasured()
        return this
    }

    override fun performDraw(
        drawCommands: DrawCommands,
        gestureHandler: ComposeGestureHandler?,
    ) {
        measureScope!!.draw(drawCommands, gestureHandler)
        if (LayoutNodeKt.requireOwner(layoutNode).showLayoutBounds) {
            drawBorder(drawCommands, debugPaint)
        }
    }

    override val tail: Modifier.Node
        get() = layoutModifierNode.node

    override fun ensureLookaheadDelegateCreated() {
        if (lookaheadDelegate == null) {
            lookaheadDelegate = LookaheadWrapper()
        }
    }

    override fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int {
        val delegate = lookaheadDelegate
        return if (delegate != null) {
            // With a lookahead delegate, lines come only from the cache that
            // LookaheadWrapper.calculateAlignmentLine fills, and a line never cached there yields
            // Int.MIN_VALUE.
            delegate.cachedAlignmentLines[alignmentLine] ?: Int.MIN_VALUE
        } else {
            AlignmentLineKt.calculateAlignmentAndPlaceChildAsNeeded(this, alignmentLine)
        }
    }

    override fun placeAt(position: Long, zIndex: Float, layerBlock: ((GraphicsLayerScope) -> Unit)?) {
        super.placeAt(position, zIndex, layerBlock)
        // A shallow placement stops after moving this coordinator, so onPlaced does not run and
        // children are not placed.
        if (isShallowPlacing) return
        onPlaced()

        layerModifier?.let { layer ->
            val approachNode = layer.approachNode
            lookaheadDelegate!!
            // The wrapped coordinator may reuse its lookahead offset only when placement and
            // measurement have both finished approaching and both coordinators already have their
            // lookahead sizes.
            val approachComplete = !approachNode.isPlacementApproachInProgress() &&
                    !layer.approachMeasureRequired &&
                    measuredSize == lookaheadDelegate?.let { IntSize(it.width, it.height) } &&
                    measureScope!!.measuredSize ==
                    measureScope!!.lookaheadDelegate?.let { IntSize(it.width, it.height) }
            measureScope!!.forcePlaceWithLookaheadOffset = approachComplete
        }

        measureResult.placeChildren()
        measureScope!!.forcePlaceWithLookaheadOffset = false
    }

    fun updateLayoutModifierNode(value: MeasureModifier) {
        // Equal modifiers keep the current LayerModifier; otherwise an existing one only gets its
        // approach node swapped.
        if (value != layoutModifierNode) {
            layerModifier = if (value.node.kindSet and 0x200 != 0) {
                ((layerModifier?.apply { approachNode = value as BlockModifier })
                    ?: LayerModifier(
                        this,
                        value as BlockModifier
                    ))
            } else {
                null
            }
        }

        layoutModifierNode = value
    }

    companion object {
        /** Paint used to outline the node's bounds when layout bounds are shown. */
        val debugPaint: Paint = PaintFactory.createPaint().apply {
            setColor(ColorKt.boundsColor)
            setStrokeWidth(1f)
            setStyle(1)
        }
    }

    inner class LookaheadWrapper : LookaheadDelegate(this@ModifiedLayoutNode) {
        override fun measure(constraints: Long): Placeable {
            setMeasurementConstraints(constraints)
            this@ModifiedLayoutNode.lookaheadConstraints = Constraints(constraints)
            val node = this@ModifiedLayoutNode.layoutModifierNode
            val wrappedDelegate = this@ModifiedLayoutNode.measureScope!!.lookaheadDelegate!!
            LookaheadDelegate.applyMeasureResult(this, node.measure(this, wrappedDelegate, constraints))
            return this
        }

        override fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int {
            val result = AlignmentLineKt.calculateAlignmentAndPlaceChildAsNeeded(this, alignmentLine)
            // The outer calculateAlignmentLine reads only this cache whenever a delegate exists.
            cachedAlignmentLines[alignmentLine] = result
            return result
        }
    }

    // Reports the lookahead size in place of the size of the wrapped result.
    class SizeOverrideResult(
        val delegate: MeasureResult,
        coordinator: ModifiedLayoutNode,
    ) : MeasureResult {
        override val width: Int
        override val height: Int

        override fun placeChildren() = delegate.placeChildren()

        override fun rulers() = delegate.rulers()

        override fun alignmentLines() = delegate.alignmentLines()

        init {
            // size is updated to lookahead size.
            width = coordinator.lookaheadDelegate!!.width
            height = coordinator.lookaheadDelegate!!.height
        }
    }
}
