package unnamed;

/**
 * A message posted on an {@link EventBus}.
 */
public class Message {
}
