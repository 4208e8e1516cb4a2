/*
 * Glide transition options whose equality also requires that both objects be this class.
 */
package unnamed;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.NoTransition;

/**
 * @param <TranscodeType> The type of the transcoded resource type to load.
 */
public final class TranscodeRequestBuilder<TranscodeType> extends TransitionOptions<TranscodeRequestBuilder<TranscodeType>,
                           TranscodeType> {
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TranscodeRequestBuilder) && super.equals(obj);
    }

    @Override
    public final int hashCode() {
        // The hash comes from the no-transition factory, not from any field of this object.
        return NoTransition.getFactory().hashCode();
    }
}
