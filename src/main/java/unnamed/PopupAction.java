package unnamed;

/**
 * The type of BasePopupFragment.action, the action a popup page was opened with. Nothing in the
 * tree sets or reads one, so it has no members yet.
 */
public interface PopupAction {
}
