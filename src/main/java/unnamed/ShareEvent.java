package unnamed;

/** Event: something was shared. */
public final class ShareEvent {
    /** Where it was shared to. */
    public enum Target {
        CLIPBOARD,
        FACEBOOK,
        WHATSAPP,
        TWITTER,
        OTHER
    }

    public final Target target;

    public ShareEvent(Target target) {
        this.target = target;
    }
}
