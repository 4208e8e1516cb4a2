/*
 * A single-method contract that takes one DataStream and returns a transformed DataStream in its
 * place.
 */
package unnamed;

public interface Transformer {
    DataStream transform(DataStream flow);
}
