/*
 * Function-style interface that maps an input of type F to a result of type T.
 */
package unnamed;

public interface Transformer2<F, T> {
   T apply(F input);

   @Override
   boolean equals(Object other);
}
