package unnamed;

import android.view.View;

import com.opera.android.startpage.framework.ItemViewHolder;

/** The news digest card ({@link NewsDigestCard}). */
public class DigestViewHolder extends ItemViewHolder {

    public DigestViewHolder(View itemView) {
        super(itemView);
    }
}
