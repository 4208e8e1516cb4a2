package unnamed;

/**
 * The supertype of {@link DefaultCallbackSingleton}, the first commit's other {@code DrawStyle} (Compose's draw
 * style, whose fill style is that singleton), where the built {@code DrawStyle} is the JSON request callback; its
 * callers call no member of it.
 */
public abstract class DrawStyleBase {
}
