package unnamed;

/** The standard RequestHandler; its Factory is RequestHandler.Defaults.DEFAULT. */
public final class StandardRequestHandler {

    public static final class Factory {
    }
}
