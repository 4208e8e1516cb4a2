package unnamed;

import androidx.annotation.NonNull;

/**
 * The result of a page opened from another one, handed back to the page that opened it (FragmentCallback is the
 * fragment attach listener, another class). Kind 1: the upload gallery's video preview confirmed its video.
 */
public final class FragmentCallback2 implements Consumer2<Object> {
    @NonNull
    public final Object target;
    public final int kind;

    public FragmentCallback2(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 1: {
                // The picked video goes to the editor that opened the gallery, which then closes.
                UploadGalleryFragment gallery = (UploadGalleryFragment) target;
                gallery.itemsSource.accept(new IndexedPair<>((MediaAttachment.VideoAttachment) value, null));
                gallery.dismiss();
                break;
            }
        }
    }
}
