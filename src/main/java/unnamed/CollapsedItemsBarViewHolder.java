package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/** The bar that stands for feed items folded away ({@link CollapsedItemsCard}). */
public class CollapsedItemsBarViewHolder extends ItemViewHolder {

    public CollapsedItemsBarViewHolder(View itemView) {
        super(itemView);
    }

    /** The bar's click listener; no line says what a tap on the bar does, so it does nothing. */
    public static final class ClickListener implements View.OnClickListener {
        @NonNull
        public final CollapsedItemsBarViewHolder holder;

        public ClickListener(@NonNull CollapsedItemsBarViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
        }
    }
}
