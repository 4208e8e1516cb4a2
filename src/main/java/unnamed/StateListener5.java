/*
 * Open and close callback pair with a shared NO_OP instance whose methods do nothing.
 */
package unnamed;

public interface StateListener5 {
    void onOpen();
    void onClose();

    StateListener5 NO_OP = new StateListener5() {
        @Override
        public void onOpen() {
        }

        @Override
        public void onClose() {
        }
    };
}
