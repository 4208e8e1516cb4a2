package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** A banner slide of the discover list (discover_recycler_banner_holder_slide, HolderFactory type 2). */
public class BannerSlideViewHolder extends ActionTarget<ListItem2<?>> {
    public BannerSlideViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
