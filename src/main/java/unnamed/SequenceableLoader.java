/*
 * Interface for a source that loads more when asked, reports its next-load and buffered positions
 * and loading state, and can re-evaluate its buffer.
 */
package unnamed;

public interface SequenceableLoader {

    interface Callback2<T extends SequenceableLoader> {
        void onContinueLoadingRequested(T source);
    }

    boolean continueLoading(LoadRequest request);

    long getNextLoadPositionUs();

    long getBufferedPositionUs();

    boolean isLoading();

    void reevaluateBuffer(long positionUs);
}
