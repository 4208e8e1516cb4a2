package unnamed;

import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * A row of the video downloads list (VideoDownloadFragment): the clip's thumbnail and title, the
 * bytes received of the total with a progress bar, and the pause/resume button. A tap on the row
 * is the "holder" action; the button goes through ItemClickListener kind 1, which reports "pause"
 * or "resume". In edit mode (flag 64) the row shows its check box, ticked for flag 32.
 */
public final class DownloadItemViewHolder extends DividerViewHolder<DownloadRequest> {
    public static final ActionTarget.ViewHolderFactory FACTORY =
            (inflater, parent) -> new DownloadItemViewHolder(inflater.inflate(R.layout.clip_holder_download_task, parent, false));

    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView downloadSize;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ImageView downloadIcon;
    @NonNull
    public final TextView downloadStatus;
    @NonNull
    public final CheckBox checkBox;

    public DownloadItemViewHolder(@NonNull View itemView) {
        super(itemView, DimenIds.social_divider_height, 0);
        thumbnail = itemView.findViewById(ViewIds.thumbnail);
        title = itemView.findViewById(ViewIds.title);
        downloadSize = itemView.findViewById(ViewIds.download_size);
        progress = itemView.findViewById(ViewIds.download_progress);
        downloadIcon = itemView.findViewById(ViewIds.download_button);
        downloadStatus = itemView.findViewById(ViewIds.status);
        checkBox = itemView.findViewById(ViewIds.check_box);
    }

    @Override
    public void bind(@NonNull ListItem2<DownloadRequest> listItem, boolean full) {
        super.bind(listItem, full);
        DownloadRequest download = listItem.data;
        // A clip sent without a title goes by its text, as the clip list shows it.
        title.setText(download.clip.title != null && !download.clip.title.isEmpty() ? download.clip.title : download.clip.content);
        // The stored thumbnail is shown once it is on disk, the clip's own picture before that.
        String thumbPath = download.cacheEntry.filePath;
        if (thumbPath != null && new File(thumbPath).exists()) {
            Glide.with(thumbnail).load(new File(thumbPath)).into(thumbnail);
        } else if (download.clip.video.thumbnail != null) {
            Glide.with(thumbnail).load(download.clip.video.thumbnail.url).into(thumbnail);
        } else {
            Glide.with(thumbnail).clear(thumbnail);
        }
        long total = download.getTotalSize();
        long received = Math.min(download.progress, total);
        downloadSize.setText(total > 0
                ? Formatter.formatShortFileSize(itemView.getContext(), received) + " / "
                        + Formatter.formatShortFileSize(itemView.getContext(), total)
                : "");
        boolean completed = download.isCompleted();
        progress.setVisibility(completed ? View.GONE : View.VISIBLE);
        progress.setProgress(total > 0 ? (int) (received * 100 / total) : 0);
        // Running downloads (1 queued, 5 receiving) offer pause; paused (2), interrupted (3, 4) and
        // failed (-1) ones offer resume; finished ones have no button.
        int status = download.status;
        if (completed) {
            downloadIcon.setVisibility(View.GONE);
            downloadStatus.setText("");
        } else if (status == 1 || status == 5) {
            downloadIcon.setVisibility(View.VISIBLE);
            downloadIcon.setImageResource(ResourceIds3.glyph_post_pause);
            downloadStatus.setText("");
        } else {
            downloadIcon.setVisibility(View.VISIBLE);
            downloadIcon.setImageResource(ResourceIds3.glyph_post_download_downloading);
            downloadStatus.setText(StringIds.download_pause_button);
        }
        checkBox.setVisibility(listItem.hasFlag(64) ? View.VISIBLE : View.GONE);
        checkBox.setChecked(listItem.hasFlag(32));
    }

    @Override
    public void bindClickListeners(@NonNull ActionTargetListener<ListItem2<DownloadRequest>> listener) {
        super.bindClickListeners(listener);
        itemView.setOnClickListener(semiBlock(v -> listener.onItemAction(this, v, item, "holder")));
        downloadIcon.setOnClickListener(new ItemClickListener(1, this, listener));
        // The box only mirrors the selection; a tap on it selects like a tap on the row.
        checkBox.setOnClickListener(semiBlock(v -> listener.onItemAction(this, itemView, item, "holder")));
    }
}
