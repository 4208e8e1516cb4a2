// Stand-in for the Usercentrics consent SDK's layer controller (its layer settings and image).
package unnamed;

/** A consent layer's controller, as far as its users read it: the layer's settings and the image they name. */
public final class LayerController {
    public LayerSettings layerSettings;

    /** The settings of the layer: the image shown at its top. */
    public static final class LayerSettings {
        public LayerImage image;
    }

    /** An image of the layer, given by its URL. */
    public static final class LayerImage {
        public String url;
    }
}
