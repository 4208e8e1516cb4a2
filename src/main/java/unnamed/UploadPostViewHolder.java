package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The row of a post being uploaded: its pause button reports "post_upload_pause" to the list
 * (ItemClickListener's default kind).
 */
public class UploadPostViewHolder extends ActionTarget<ListItem2<?>> {
    public UploadPostViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
