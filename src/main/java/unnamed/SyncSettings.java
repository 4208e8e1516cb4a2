package unnamed;

/** Settings of the sync service that the browser engine follows. */
public final class SyncSettings {
	private SyncSettings() {
	}

	/** Posted when sync polling is turned on or off. */
	public static final class PollingChangedEvent {
		public final boolean enabled;

		public PollingChangedEvent(boolean enabled) {
			this.enabled = enabled;
		}
	}
}
