/*
 * Declares show, hide and dismiss callbacks for an implementer.
 */
package unnamed;

public interface ActionCallback {
	public abstract void onShow();

	public abstract void onHide();

	public abstract void onDismiss();
}
