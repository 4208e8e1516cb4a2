package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The title row of a clip detail list: its layout carries the title, and the row draws the
 * divider below it like the other rows.
 */
public final class ListTitleHolder extends DividerViewHolder<Object> {
    public ListTitleHolder(@NonNull View itemView, int paddingDimenRes, int dividerColor) {
        super(itemView, paddingDimenRes, dividerColor);
    }
}
