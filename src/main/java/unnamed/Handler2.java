package unnamed;

/**
 * Callback receiving one Event.
 */
public interface Handler2
{
    void handle(Event event);
}
