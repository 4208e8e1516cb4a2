package unnamed;

/**
 * Receives messaging events carrying payloads of type T.
 */
public interface MessagingListener<T> {

    void subscribe(MessagingEvent<T> event);
}
