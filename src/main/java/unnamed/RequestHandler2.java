package unnamed;

import java.io.IOException;

/**
 * Loads the images of the requests that it can handle.
 */
public abstract class RequestHandler2 {

    public abstract boolean canHandle(ImageRequest request);

    public abstract RequestResult load(ImageRequest request, int networkPolicy) throws IOException;
}
