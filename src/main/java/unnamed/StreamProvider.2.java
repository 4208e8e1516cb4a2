package unnamed;

/**
 * Supplies a media stream and takes a listener for ad events.
 */
public interface StreamProvider {
    void setListener(AdEvent event);

    MediaStream getStream();
}
