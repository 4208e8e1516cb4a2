package unnamed;

import android.view.View;

import com.opera.android.startpage.framework.ItemViewHolder;

/** The headline setting card ({@link HeadlineSettingCard}). */
public class HeadlineSettingCardViewHolder extends ItemViewHolder {

    public HeadlineSettingCardViewHolder(View itemView) {
        super(itemView);
    }
}
