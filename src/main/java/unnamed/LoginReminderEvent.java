package unnamed;

/**
 * Asks to remind the reader to log in; the kind names where the reminder comes from.
 */
public final class LoginReminderEvent {
    public final int kind;

    public LoginReminderEvent(int kind) {
        this.kind = kind;
    }
}
