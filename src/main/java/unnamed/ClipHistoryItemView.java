package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.CheckBox;

/**
 * A row of the watched-clips history: the clip's preview, title, length and how far it was watched;
 * in edit mode (flag 64) a check box shows whether the row is selected (flag 32). A tap is reported as "click".
 */
public final class ClipHistoryItemView extends ActionTarget<ListItem2<ClipPost>> {
    public static final ActionTarget.ViewHolderFactory factory =
            (inflater, parent) -> new ClipHistoryItemView(inflater.inflate(LayoutIds.clip_holder_history, parent, false));

    @NonNull public final AsyncImageView previewView;
    @NonNull public final TextView titleView;
    @NonNull public final TextView durationView;
    @NonNull public final ProgressBar progressView;
    @NonNull public final CheckBox checkBox;

    public ClipHistoryItemView(@NonNull View itemView) {
        super(itemView);
        previewView = itemView.findViewById(ViewIds.preview_image);
        titleView = itemView.findViewById(ViewIds.title);
        durationView = itemView.findViewById(ViewIds.duration);
        progressView = itemView.findViewById(ViewIds.progress);
        checkBox = itemView.findViewById(ViewIds.check_box);
        itemView.setOnClickListener(v -> {
            if (listener != null && item != null) {
                listener.onItemAction(this, v, item, "click");
            }
        });
    }

    @Override
    public void bind(@NonNull ListItem2<ClipPost> item, boolean full) {
        super.bind(item, full);
        ClipPost post = item.data;
        if (!full) {
            previewView.setImageUrl(post.video.thumbnail.url);
        }
        titleView.setText(post.title != null && !post.title.isEmpty() ? post.title : post.content);
        durationView.setText(TimeFormatter.formatDuration(post.video.duration));
        long total = post.video.duration * 1000L;
        progressView.setMax(1000);
        progressView.setProgress(total > 0 ? (int) Math.min(1000, post.video.watchVideoTime * 1000 / total) : 0);
        checkBox.setVisibility(item.hasFlag(64) ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.hasFlag(32));
    }
}
