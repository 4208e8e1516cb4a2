package unnamed;

public abstract class MessageBase<MessageType extends Message> implements Parser<MessageType> {
    static {
        // Runs once, on first initialization of this class or any subclass.
        Bootstrap.init();
    }
}
