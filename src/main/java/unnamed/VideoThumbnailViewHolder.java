/*
 * Shows a video attachment row with its formatted duration and a thumbnail loaded asynchronously
 * through ImageLoader3. bind sets the duration and starts the load, keeping its handle in
 * thumbnailTask. onUnbind cancels that load and clears the image, so a recycled row shows no stale
 * thumbnail.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

import java.util.concurrent.TimeUnit;

public final class VideoThumbnailViewHolder extends DividerViewHolder {
    public static final ScaleFactory DECODER_POOL = new ScaleFactory(2);

    @NonNull
    public final StylingTextView durationView;

    /**
     * Handle of the pending thumbnail load, set by a full bind and cleared by onUnbind.
     */
    @Nullable
    public ImageLoader3.ImageCallback thumbnailTask;

    @NonNull
    public final StylingImageView thumbnailView;

    public VideoThumbnailViewHolder(@NonNull View itemView) {
        super(itemView, 0, 0);
        thumbnailView = itemView.findViewById(ViewIds.thumb);
        durationView = itemView.findViewById(ViewIds.video_duration);
    }

    @Override
    public final void bindClickListeners(@NonNull ActionTarget.ActionTargetListener clickListener) {
        super.bindClickListeners(clickListener);
        // A click anywhere on the row goes to the given listener through ClickAction.
        itemView.setOnClickListener(new ClickAction(this, clickListener,3));

    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        if (thumbnailTask != null) {
            ImageLoader3.cancel(thumbnailTask);
            thumbnailTask = null;
        }
        thumbnailView.setImageDrawable(null);
    }

    @Override
    public final void bind(@NonNull Object item, boolean partialUpdate) {
        ListItem2 item2 = (ListItem2) item;
        this.item = item2;
        MediaAttachment.VideoAttachment attachment = (MediaAttachment.VideoAttachment) item2.data;
        // The duration is in seconds, and converting it to milliseconds and back keeps the
        // whole-second value: 95 becomes 95000 and then 95 before formatting.
        long durationValue = TimeUnit.SECONDS.toMillis(attachment.duration);
        String durationString = TimeFormatter.formatDuration(TimeUnit.MILLISECONDS.toSeconds(durationValue));
        durationView.setText(durationString);
        // Don't load the thumbnail again on a partial update
        if (partialUpdate) {
            return;
        }
        // A full bind requests a 128 by 128 thumbnail of the attachment file, which is delivered
        // to BitmapLoadCallback.
        thumbnailTask = ImageLoader3.load(itemView.getContext(), attachment.file.getPath(), 128, 128, 0x1002, new BitmapLoadCallback(this));
    }
}
