package unnamed;

/** One ad load of a slot: it takes a loaded ad or not, and tells its listener how the load ended. */
public abstract class AdLoadRequest {
    public Listener listener;

    /** Whether the request takes the loaded ad. */
    public abstract boolean tryAccept(AdContent.Ad ad);

    public interface Listener {
        void onAdLoaded(AdLoadRequest request);

        void onAdFailed(AdLoadRequest request, AdLoadError error);
    }
}
