// Stand-in for the Android desugarer's j$.util.List$_CC: the bodies of java.util.List's default replaceAll and sort.
package j$.util;

import java.util.Arrays;
import java.util.Comparator;
import java.util.ListIterator;
import java.util.function.UnaryOperator;

public final class List$_CC {
    private List$_CC() {
    }

    @SuppressWarnings("unchecked")
    public static void $default$replaceAll(java.util.List list, UnaryOperator operator) {
        java.util.Objects.requireNonNull(operator);
        ListIterator it = list.listIterator();
        while (it.hasNext()) {
            it.set(operator.apply(it.next()));
        }
    }

    @SuppressWarnings("unchecked")
    public static void $default$sort(java.util.List list, Comparator comparator) {
        Object[] items = list.toArray();
        Arrays.sort(items, comparator);
        ListIterator it = list.listIterator();
        for (Object item : items) {
            it.next();
            it.set(item);
        }
    }
}
