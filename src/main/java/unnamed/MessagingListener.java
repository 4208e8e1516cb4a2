/*
 * Callback contract that receives a Firebase Event of type T through subscribe.
 */
package unnamed;

public interface MessagingListener<T> {

    void subscribe(com.google.firebase.events.Event<T> event);
}
