/*
 * Binds a GifMeta list item to a row that shows its title and loads its image asynchronously. The
 * image is cleared when the row is unbound, before the base class unbinds. Only the first two
 * adapter positions get a top gap, sized from a dimension resource, so the rows below them keep
 * zero offsets.
 */
package unnamed;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.AsyncImageView;

public final class ImageTitleViewHolder extends DividerViewHolder<GifMeta> {

    /**
     * Shared static factory object; one instance serves every holder of this class.
     */
    public static final ViewHolderFactory6 sHelper = new ViewHolderFactory6();
    @NonNull
    public final AsyncImageView imageView;
    @NonNull
    public final TextView nameView;

    public ImageTitleViewHolder(@NonNull View root) {
        // The base class receives zero for both extra constructor values.
        super(root, 0, 0);

        imageView = root.findViewById(ViewIds.image);
        nameView = root.findViewById(ViewIds.name);
    }

    @Override
    public final void bind(@NonNull ListItem2<GifMeta> listItem, boolean actionMenuEnabled) {
        this.item = listItem;
        GifMeta k = listItem.data;

        String title = k.title;
        nameView.setText(title);

        String url = k.imageUrl;
        // When the URL is null or empty, no load starts and the image view keeps whatever it
        // showed before; onUnbind clears it between uses.
        if (!TextUtils.isEmpty(url)) {
            imageView.load(url, 4096, null);
        }
    }

    @Override
    public final void onUnbind() {
        imageView.clear();
        super.onUnbind();
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull RecyclerView parent,
                                     int position) {
        // Positions 0 and 1 both get the top gap; every other position has all offsets reset to
        // zero, because the same Rect can carry values from an earlier call.
        if (position == 0 || position == 1) {
            int verticalOffset =
                itemView.getResources().getDimensionPixelSize(DimenIds.gif_meta_padding);
            outRect.set(0, verticalOffset, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
