/*
 * Finds how to convert one resource class into another. Both lookups are synchronized on the
 * registry, and both skip the entries when the target class is already assignable from the source
 * class. Otherwise they scan the entries in list order and use an entry whose source class accepts
 * the given source and whose result class fits the requested target.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class TranscoderRegistry {
    public final ArrayList entries = new ArrayList<>();

    @NonNull
    public final synchronized <Z, R> ResourceTransformer<Z, R> findTranscoder(
            @NonNull Class<Z> zClass, @NonNull Class<R> rClass) {
        // No transcoding is required.
        if (rClass.isAssignableFrom(zClass)) {
            return (ResourceTransformer<Z, R>) Transformers.IDENTITY;
        }

        // The first matching entry wins, so list order decides between overlapping entries. For a
        // Bitmap source and a Drawable target, an entry from Bitmap to BitmapDrawable matches,
        // because Drawable is assignable from BitmapDrawable.
        for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) entries) {
            if (entry.sourceClass.isAssignableFrom(zClass) && rClass
                    .isAssignableFrom(entry.resultClass)) {
                return (ResourceTransformer<Z, R>) entry.transcoder;
            }
        }

        // An empty list, or one with no fitting entry, throws instead of returning null.
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from " + zClass + " to " + rClass);
    }

    @NonNull
    public final synchronized ArrayList findTranscodeTypes(@NonNull Class sourceClass,
            @NonNull Class resultClass) {
        ArrayList results = new ArrayList();
        // No transcoding is required.
        if (resultClass.isAssignableFrom(sourceClass)) {
            results.add(resultClass);
            return results;
        }

        for (TranscoderEntry<?, ?> entry : (ArrayList<TranscoderEntry<?, ?>>) entries) {
            if (entry.sourceClass.isAssignableFrom(sourceClass) && resultClass
                    .isAssignableFrom(entry.resultClass) && !results.contains(entry.resultClass)) {
                results.add(entry.resultClass);
            }
        }

        return results;
    }

    /**
     * One registered conversion, from sourceClass to resultClass, done by transcoder.
     */
    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> sourceClass;
        public final Class<R> resultClass;
        public final ResourceTransformer<Z, R> transcoder;

        public TranscoderEntry(@NonNull Class<Z> sourceClass,
                @NonNull Class<R> resultClass,
                @NonNull ResourceTransformer<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.resultClass = resultClass;
            this.transcoder = transcoder;
        }
    }
}
