/*
 * Article item view holder that adds nothing of its own and hands every constructor argument to
 * ArticleItemViewHolder.
 */
package unnamed;

import android.view.View;

import com.opera.android.recommendations.newsfeed_adapter.ArticleItemViewHolder;
import com.opera.android.recommendations.views.ArticleCardViewHolder;

public final class NewsfeedItemHolder extends ArticleItemViewHolder {

    public NewsfeedItemHolder(View parent, ArticleCardViewHolder.OnCardActionListener listener, boolean isLightVerticalLayout, boolean supportViewType, boolean reserveUuid, boolean forProfile, boolean supportFakeEntrance){
        // Arguments keep the base constructor's order, so a swapped boolean flag would change its
        // behaviour without any error.
        super(parent,listener,isLightVerticalLayout, supportViewType,reserveUuid,forProfile,supportFakeEntrance);
    }

}
