package unnamed

/**
 * The state of a model that loaded, with the model.
 */
class LoadedState(@JvmField val data: HeadToHeadModel) : BaseType()
