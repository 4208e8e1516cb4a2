/*
 * Wraps a Java Class as a KClassProvider. Equality and hash come from the wrapped class, and
 * toString notes that Kotlin reflection is unavailable.
 */
package unnamed

class JavaClassReference(private val jClass: Class<*>) : KClassProvider {
    override fun getJClass(): Class<*> {
        return jClass
    }

    override fun equals(other: Any?): Boolean {
        return other is JavaClassReference && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return "$jClass (Kotlin reflection is not available)"
    }
}
