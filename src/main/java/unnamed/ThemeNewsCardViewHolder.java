package unnamed;

import android.view.View;

import com.opera.android.startpage.framework.ItemViewHolder;

/** A theme news card ({@link NewsfeedCardItem}). */
public class ThemeNewsCardViewHolder extends ItemViewHolder {

    public ThemeNewsCardViewHolder(View itemView) {
        super(itemView);
    }
}
