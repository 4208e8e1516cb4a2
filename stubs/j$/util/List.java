// Stand-in for the Android desugarer's j$.util.List (java.util.List's default methods); List$_CC holds their bodies.
package j$.util;

import java.util.Comparator;
import java.util.function.UnaryOperator;

public interface List {
    void replaceAll(UnaryOperator operator);

    void sort(Comparator comparator);
}
