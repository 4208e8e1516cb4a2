/*
 * This composable content lambda takes padding from its caller and emits one Box-style layout node
 * with top-start alignment, padded by that value. Inside the node it renders a single element of
 * content, picked by index. It follows the usual flow for emitting a node: it checks the changed
 * bits, creates or reuses the node, then sets the measure policy, composition locals, key hash and
 * modifier before the child content.
 */
package unnamed

import androidx.compose.runtime.Composer


class ComposeContentLambda3(
    val rootId: String,
    val actualListContainerId: String,
    val content: Array<Any?>,
    val index: IntState
) : ArityLambda(3), Function3<ContentPadding, Composer, Int, Unit> {
    override fun invoke(padding: ContentPadding, composer: Composer, changed: Int) {
        var changed = changed
        // When the caller leaves the padding's bits unset, the composer is asked directly. The
        // answer is 4 if the padding changed and 2 if it did not.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(padding)) 4 else 2)
        }
        // The mask keeps bits 0, 1 and 4. A result of 18 means bit 1 (padding unchanged) and bit 4
        // are set and bit 0 is clear. Only then, and only if the composer allows it, is the whole
        // group skipped.
        if ((changed and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.c.a(
                androidx.compose.ui.Modifier,
                padding
            )
            val measurePolicy: LayoutMeasurePolicy = BoxLayout.measurePolicy(BoxAlignment.Companion.topStart, false)
            val compositeKeyHash: Int = composer.compoundKeyHash
            val currentCompositionLocalMap: LocalValuesMap = composer.currentCompositionLocalMap
            val materializedModifier: androidx.compose.ui.Modifier = androidx.compose.ui.c.b(composer, modifier)
            val constructor: ReflectionAccessor = UiNodeFactory.Companion.constructor
            // The node can only be built under a NodeApplier. Any other applier stops composition
            // with an exception.
            if (composer.applier !is NodeApplier) {
                BetTipsPresenterFactory.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created on first insertion, and the existing one is reused on
            // recomposition.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            RequestContext.update(composer, measurePolicy, UiNodeFactory.Companion.setMeasurePolicy)
            RequestContext.update(composer, currentCompositionLocalMap, UiNodeFactory.Companion.setCompositionLocalMap)
            val keyHashSetter: CompositeKeyHashSetter = UiNodeFactory.Companion.setCompositeKeyHash
            // The key hash is written only when it is new or differs from the remembered one. This
            // avoids redundant node updates.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.applyToNode(compositeKeyHash, keyHashSetter)
            }
            RequestContext.update(composer, materializedModifier, UiNodeFactory.Companion.setModifier)
            // The index must lie within content, or the array read throws.
            UrlHandler.text(rootId, actualListContainerId, composer, arrayOf(content[index.intValue]))
            composer.endNode()
        }
    }
}
