package unnamed;

/**
 * The user's session, backed by the user store of the application component.
 */
public final class UserSession {
	public final UserStore store;

	public UserSession(UserStore store) {
		this.store = store;
	}
}
