package unnamed;

/** A messaging connection: the live-score socket and the handler of its messages. */
public final class MessagingConnection {
    public final OscoreSocket socket;
    public final MessageHandler messageHandler;

    public MessagingConnection(OscoreSocket socket, MessageHandler messageHandler) {
        this.socket = socket;
        this.messageHandler = messageHandler;
    }
}
