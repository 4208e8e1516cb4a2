package unnamed;

import androidx.annotation.NonNull;

/** A page that shows a clip's detail page inside it and takes the related clips that page loads. */
public interface RelatedClipsHost {
    /** Hears the related clips of the shown clip once they are loaded. */
    interface RelatedCallback {
        void onRelatedLoaded(@NonNull ObservableItemList relatedClips);
    }
}
