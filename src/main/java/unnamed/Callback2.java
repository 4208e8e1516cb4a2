/*
 * Single-method callback that hands a FootballH5Fragment to its receiver.
 */
package unnamed;

public interface Callback2 {
    void onResult(FootballH5Fragment bridgeFragment);
}
