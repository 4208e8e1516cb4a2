package unnamed

/** Optional data handed to an item holder beside its binding. */
class ExtraData
