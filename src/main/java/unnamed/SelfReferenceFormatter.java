/*
 * Turns a collection element into text for the collection's string form. It prints "(this
 * Collection)" when the element is the collection itself.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SelfReferenceFormatter implements Function1 {
    public final kotlin.collections.AbstractCollection collection;

    public SelfReferenceFormatter(kotlin.collections.AbstractCollection collection) {
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object element) {
        // Reference identity, not equals, decides the self case.
        if (element == this.collection) {
            return "(this Collection)";
        }
        return String.valueOf(element);
    }
}
