package unnamed;

/**
 * The audio spatializer's choice between candidates.
 */
public final class AudioSpatializerManager {

    /** A candidate that ranks two others. */
    public interface Candidate {
        int compareCandidates(Candidate first, Candidate second);
    }
}
