package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/** The feed card that slides through football matches; its more button reports the click and asks for more matches (ActionClickListener7 kind 1). */
public class FootballMatchSlider extends ItemViewHolder {
    public FootballMatchSlider(@NonNull View itemView) {
        super(itemView);
    }
}
