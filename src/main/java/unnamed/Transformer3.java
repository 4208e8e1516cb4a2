/*
 * An item node that maps one data stream to another.
 */
package unnamed;

public interface Transformer3 extends ItemNode {

    DataStream transform(DataStream stream);
}
