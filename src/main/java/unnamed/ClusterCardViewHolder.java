package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * A tag of a slide cluster card's tag bar: shows the tag's name, is drawn selected while it is the
 * tag picked, and picks itself when tapped.
 */
public class ClusterCardViewHolder extends ItemViewHolder implements TopicCardHolder.OnSelectionChangedListener {
    /** Width and height (px) of a tag's logo, computed once. */
    public static final int imageSize = (int) DimenUtil.dpToPx(20.0F);

    @NonNull
    public final ClusterCard.Listener listener;
    @Nullable
    public final TextView nameView;

    public ClusterCardViewHolder(@NonNull View itemView, @NonNull ClusterCard.Listener listener) {
        super(itemView);
        this.listener = listener;
        this.nameView = itemView.findViewById(ViewIds.tag_name);
        itemView.setOnClickListener(v -> {
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onTagClicked(position);
            }
        });
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        if (nameView != null) {
            nameView.setText(((TopicTagItem) item).name);
        }
        setSelected(listener.isTagSelected(getBindingAdapterPosition()));
        listener.addSelectionListener(this);
    }

    @Override
    public void onUnbound() {
        listener.removeSelectionListener(this);
        super.onUnbound();
    }

    @Override
    public void onSelectionChanged(int position, boolean selected) {
        if (position == getBindingAdapterPosition()) {
            setSelected(selected);
        }
    }

    public void setSelected(boolean selected) {
        itemView.setSelected(selected);
        if (nameView != null) {
            nameView.setSelected(selected);
        }
    }
}
