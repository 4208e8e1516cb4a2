/*
 * Abstract processor whose single step reports through a ProcessCallback.
 */
package unnamed

abstract class AbstractProcessor<T, R> {
    abstract fun process(input: Unit, callback: ProcessCallback)
}
