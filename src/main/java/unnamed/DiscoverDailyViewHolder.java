package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.AsyncImageView;

/**
 * A post group row of the discover page (daily or weekly list): its picture, title and
 * description. A tap is the row's "holder" action (the discover page opens the group). The bottom
 * line starts lineMargin from the left and is drawn only when showLine is set, never under the
 * last row.
 */
public class DiscoverDailyViewHolder extends DividerViewHolder<PostGroup> {
    @NonNull
    public final AsyncImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    public final int lineMargin;
    public final boolean showLine;

    public DiscoverDailyViewHolder(@NonNull View view, int lineMarginDimen, boolean showLine) {
        this(view, view.getResources().getDimensionPixelSize(lineMarginDimen), showLine, "holder");
    }

    /** A group row whose tap is handed on as the given action, with its line lineMargin pixels in. */
    protected DiscoverDailyViewHolder(@NonNull View view, int lineMargin, boolean showLine, @NonNull String tapAction) {
        super(view, 0, 0);
        this.lineMargin = lineMargin;
        this.showLine = showLine;
        imageView = view.findViewById(ViewIds.image);
        titleView = view.findViewById(ViewIds.title);
        descriptionView = view.findViewById(ViewIds.description);
        view.setOnClickListener(semiBlock(v -> {
            if (listener != null) {
                listener.onItemAction(this, v, item, tapAction);
            }
        }));
    }

    @Override
    public final void bind(@NonNull ListItem2<PostGroup> item, boolean full) {
        super.bind(item, full);
        PostGroup group = item.data;
        titleView.setText(group.title != null ? group.title : group.name);
        descriptionView.setText(group.discoverInfo != null ? group.discoverInfo : group.description);
        AuthorInfo picture = group.discoverThumbnail != null ? group.discoverThumbnail
                : group.cover != null ? group.cover : group.thumbnail;
        imageView.load(picture != null ? picture.url : null);
    }

    @Override
    public final void drawDivider(@NonNull Rect rect, @NonNull Canvas canvas, @NonNull RecyclerView recyclerView, int position) {
        if (showLine && !DividerViewHolder.isLastItem(recyclerView, position)) {
            offsetLeftRect(lineMargin, rect);
            super.drawDivider(rect, canvas, recyclerView, position);
        }
    }
}
