package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** The row the video download list shows while it holds no download (download_list_empty). */
public final class DownloadListEmptyHolder extends DividerViewHolder<String> {
    public DownloadListEmptyHolder(@NonNull View view) {
        super(view, 0, 0);
    }
}
