package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Click action of an empty-list row; kind 2 is the offline list's empty row, which starts the downloads.
 */
public final class EmptyViewAction implements View.OnClickListener {
    @NonNull
    public final Object target;
    public final int kind;

    public EmptyViewAction(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            ((OfflineCategoryFragment) target).refreshDownloads();
        }
    }
}
