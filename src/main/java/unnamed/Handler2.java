/*
 * Callback interface that receives a Firebase events Event through its single handle method.
 */
package unnamed;

public interface Handler2
{
    void handle(com.google.firebase.events.Event event);
}
