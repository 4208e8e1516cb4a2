/*
 * A shared one-argument block for building serial elements that does nothing when invoked.
 */
package unnamed

class EmptyBlock(arity: Int) : LambdaBase<Unit>(arity), (SerialElementsBuilder) -> Unit {
    override fun invoke(p1: SerialElementsBuilder) {}

    companion object {
        @JvmField
        val instance = EmptyBlock(1)
    }
}
