package unnamed;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.opera.android.utilities.JpegUtils;

/**
 * The image size dialog of the file browser: one row per smaller size the picked image can be scaled
 * to (its longer edge at each of the sizes below its own), then the original size.
 */
public final class ImageSizeSettingsBinder implements PromptDialog.Binder {
    @NonNull
    private final FileBrowserFragment fragment;
    @NonNull
    private final int[] dimensions;
    private final int maxDim;
    @NonNull
    private final JpegUtils.ImageInfo info;
    @NonNull
    private final int[] titleIds;
    @NonNull
    private final SizeChoiceListener listener;
    private final int originalTitleId;

    public ImageSizeSettingsBinder(@NonNull FileBrowserFragment fragment, @NonNull int[] dimensions, int maxDim,
            @NonNull JpegUtils.ImageInfo info, @NonNull int[] titleIds, @NonNull SizeChoiceListener listener, int originalTitleId) {
        this.fragment = fragment;
        this.dimensions = dimensions;
        this.maxDim = maxDim;
        this.info = info;
        this.titleIds = titleIds;
        this.listener = listener;
        this.originalTitleId = originalTitleId;
    }

    @Override
    public void onCreateContent(@NonNull PromptDialog dialog, @NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        for (int i = 0; i < dimensions.length && i < titleIds.length; i++) {
            if (dimensions[i] >= maxDim) break;
            fragment.addImageSizeItem(inflater, container, titleIds[i], SizeChoiceListener.scaled(info, dimensions[i]), listener);
        }
        fragment.addImageSizeItem(inflater, container, originalTitleId, new Point(info.width, info.height), listener);
    }
}
