package unnamed;

/** Bus events of autofill addresses, cards and settings (BaseEventRouter subscribes to them by class). */
public final class Autofill {
    private Autofill() {
    }

    public static final class AddressAddedEvent {
    }

    public static final class AddressRemovedEvent {
    }

    public static final class AddressUpdatedEvent {
    }

    public static final class CardAddedEvent {
    }

    public static final class CardRemovedEvent {
    }

    public static final class CardUpdatedEvent {
    }

    public static final class ProfilesLoadedEvent {
    }

    public static final class SettingsChangedEvent {
    }

    public static final class SuggestionSelectedEvent {
    }
}
