package unnamed

class ConfigForwarder(
    private val owner: AppDatabase,
) : (DatabaseConfig) -> Any? {
    /**
     * Adapts create to a function type and returns its result untyped.
     */
    override fun invoke(config: DatabaseConfig) = owner.create(config)
}
