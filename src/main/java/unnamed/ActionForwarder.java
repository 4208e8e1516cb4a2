/*
 * Observes actions and, ignoring each event's contents, tells the host that one was received.
 */
package unnamed;

public final class ActionForwarder implements ActionObserver {

    public final ActionHost host;

    public ActionForwarder(ActionHost host) {
        this.host = host;
    }

    @Override
    public void onAction(ActionEvent action) {
        host.onActionReceived();
    }
}
