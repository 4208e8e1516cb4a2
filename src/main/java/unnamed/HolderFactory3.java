package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class HolderFactory3 implements ActionTarget.ViewHolderFactory {
    public final int type;

    @Override
    public final ActionTarget create(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        // Kinds 1 and 2 are built, and both get the recommend-more header holder.
        int moreLayout = LayoutIds.social_holder_recommend_more;
        return new SocialHeaderViewHolder(layoutInflater.inflate(moreLayout, viewGroup, false));
    }

    public HolderFactory3(int i) {
        this.type = i;
    }


}
