/*
 * A callback that receives two ints, whichChanged and changedValue.
 */
package unnamed;

public interface PairChangeListener {
    void onPairChanged(int whichChanged, int changedValue);
}
