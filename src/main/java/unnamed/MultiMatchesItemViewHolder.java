package unnamed;

import android.view.View;

import com.opera.android.startpage.framework.ItemViewHolder;

/** The card of several matches ({@link MultiFootballMatchesCard#MULTI_MATCHES_TYPE}). */
public class MultiMatchesItemViewHolder extends ItemViewHolder {

    public MultiMatchesItemViewHolder(View itemView) {
        super(itemView);
    }
}
