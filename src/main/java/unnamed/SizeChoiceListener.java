package unnamed;

import android.graphics.Point;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.utilities.JpegUtils;

import java.io.File;

/**
 * A tap on a row of the image size dialog: closes the dialog and hands the picked image on, scaled
 * to the row's size, or as it is for the original size (turned upright when the browser caches images).
 */
public final class SizeChoiceListener implements View.OnClickListener {
    private static final int SMALL = 320;
    private static final int MEDIUM = 640;
    private static final int LARGE = 1632;

    @NonNull
    private final FileBrowserFragment fragment;
    @NonNull
    private final PromptDialog dialog;
    @NonNull
    private final JpegUtils.ImageInfo info;
    private final int smallTitleId;
    private final int mediumTitleId;
    private final int largeTitleId;
    private final int originalTitleId;
    @Nullable
    private final File file;
    private final String name;
    @NonNull
    private final byte[] content;
    private final int quality;

    public SizeChoiceListener(@NonNull FileBrowserFragment fragment, @NonNull PromptDialog dialog, @NonNull JpegUtils.ImageInfo info,
            int smallTitleId, int mediumTitleId, int largeTitleId, int originalTitleId, @Nullable File file, String name,
            @NonNull byte[] content, int quality) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.info = info;
        this.smallTitleId = smallTitleId;
        this.mediumTitleId = mediumTitleId;
        this.largeTitleId = largeTitleId;
        this.originalTitleId = originalTitleId;
        this.file = file;
        this.name = name;
        this.content = content;
        this.quality = quality;
    }

    /** The image's size with its longer edge at the given length. */
    @NonNull
    public static Point scaled(@NonNull JpegUtils.ImageInfo info, int longEdge) {
        int max = Math.max(info.width, info.height);
        if (max <= longEdge) return new Point(info.width, info.height);
        return new Point(Math.max(1, info.width * longEdge / max), Math.max(1, info.height * longEdge / max));
    }

    @Override
    public void onClick(View v) {
        int titleId = (int) v.getTag();
        dialog.dismiss();
        int edge;
        if (titleId == smallTitleId) {
            edge = SMALL;
        } else if (titleId == mediumTitleId) {
            edge = MEDIUM;
        } else if (titleId == largeTitleId) {
            edge = LARGE;
        } else {
            if (fragment.cacheImages && info.orientation != 0) {
                fragment.processJpegAndShow(content, quality, info.orientation, info.width, info.height, name);
            } else {
                fragment.processImageFile(file, name, content);
            }
            return;
        }
        Point size = scaled(info, edge);
        fragment.processJpegAndShow(content, quality, info.orientation, size.x, size.y, name);
    }
}
