package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * The file browser's layout mode dialog: one choice each for list, grid and full-page mode.
 */
public final class LayoutModeBinder implements PromptDialog.Binder {
    @NonNull
    private final FileBrowserFragment fragment;

    public LayoutModeBinder(@NonNull FileBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateContent(@NonNull PromptDialog dialog, @NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        fragment.addLayoutModeChoice(dialog, inflater, container, DrawableIds.glyph_file_view_list, StringIds.glyph_file_view_list, 0);
        fragment.addLayoutModeChoice(dialog, inflater, container, DrawableIds.glyph_file_view_grid, StringIds.glyph_file_view_grid, 1);
        fragment.addLayoutModeChoice(dialog, inflater, container, DrawableIds.glyph_file_view_full, StringIds.glyph_file_view_full, 2);
    }
}
