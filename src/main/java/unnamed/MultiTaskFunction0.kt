/*
 * Acts as a no-argument function: id 0 builds a ViewModelLocator from a host fragment's activity,
 * and id 1 keeps a themed node's ripple delegate in step with the current ripple configuration.
 * Any other id turns a service model's categories into a snapshot of sections. The target is cast
 * to the type that its id expects, so a mismatched pair throws ClassCastException.
 */
package unnamed

// Runs one of several small tasks, chosen by id, against the given target.
class MultiTaskFunction0(@JvmField val target: Any?, @JvmField val id: Int) : LambdaBase<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        val target = this.target
        when (id) {
            0 -> {
                // requireActivity throws when the fragment is not attached, so this id must run
                // after attachment.
                val activity = (target as HostFragment).requireActivity()
                return ViewModelLocator(activity)
            }
            1 -> {
                val configKey = RippleLocals.configuration
                val node = target as ThemedRippleNode
                // Without a ripple configuration the ripple node is detached, otherwise one is created if none is attached.
                if ((NodeLocals.current(node, configKey) as RippleConfig?) == null) {
                    val rippleNode = node.rippleNode
                    if (rippleNode != null) {
                        node.undelegate(rippleNode)
                        node.rippleNode = null
                    }
                } else if (node.rippleNode == null) {
                    val color = ThemedRippleColor(node)
                    val alpha = ThemedRippleCallback(node, 0)
                    val defaultSpec = RippleAnimations.defaultSpec
                    val useCommon = RippleMode.useCommon
                    val interactionSource = node.interactionSource
                    val bounded = node.bounded
                    val radius = node.radius
                    // The shared flag picks the common or the platform ripple, and both get the
                    // same source, bounds, radius, colour and alpha.
                    val created: RippleNode = if (useCommon) {
                        CommonRippleNode(interactionSource, bounded, radius, color, alpha)
                    } else {
                        PlatformRippleNode(interactionSource, bounded, radius, color, alpha)
                    }
                    // Delegating and storing the node together lets the branch without a
                    // configuration later undelegate exactly this instance.
                    node.delegate(created)
                    node.rippleNode = created
                }
                return Unit
            }
            else -> {
                val mapper = ServiceItemMapper()
                val model = target as ServiceSectionsModel
                val sections = model.content.categories.map { category ->
                    val title = category.title
                    val items = category.services.map { service ->
                        mapper.toItem(service, model.stateCache.stateFor(service), model.stateCache)
                    }
                    // The cache is cleared after each category is mapped, so cached states do not
                    // carry into the next category.
                    model.stateCache.clear()
                    ServiceSection(title, items, null)
                }
                return ListSupport.snapshot(sections)
            }
        }
    }
}
