package unnamed;

/**
 * Events of the game link handler.
 */
public final class GameLinkHandlerKt {
	private GameLinkHandlerKt() {
	}

	/** A game link was opened. */
	public static final class LinkEvent {
	}
}
