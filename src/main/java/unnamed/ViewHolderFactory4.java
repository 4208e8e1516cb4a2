/*
 * Maps a publisher card view type to a holder by inflating a layout chosen by the type. Most types
 * get a PublisherCardViewHolder; the football league type and the suggestion header type get their
 * own holders, and any unknown type gets null. The checks are nested negative tests, so some types
 * are handled below the block that excludes them rather than where they are first named.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class ViewHolderFactory4 implements ItemViewFactory { //视图持有者工厂
    @Nullable
    @Override
    public ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both publisher info types skip this whole block and are handled at the end of the
        // method.
        if (viewType != PublisherCard.PUBLISHER_INFO_TYPE
                && viewType != PublisherCard.PUBLISHER_INFO_ALT_TYPE) { //判断布局

            if (viewType == PublisherCard.MEDIA_FOLLOWING_TYPE) { //媒体关注
                View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.media_following_publishers_item, parent, false);
                return new PublisherCardViewHolder(itemView); //创建视图持有者
            }

            if (viewType == PublisherCard.NORMAL_FOLLOWING_TYPE) { //普通关注
                View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.normal_following_publishers_item, parent, false);
                return new PublisherCardViewHolder(itemView);
            }

            // The three football team types skip this block and get football_team_item right after
            // it.
            if (viewType != PublisherCard.FOOTBALL_TEAM_TYPE
                    && viewType != PublisherCard.FOOTBALL_TEAM_ALT_TYPE
                    && viewType != PublisherCard.FOOTBALL_TEAM_EXTRA_TYPE
            ) {

                // This type is compared with a constant on PublisherItem, not on PublisherCard.
                if (viewType == PublisherItem.FOOTBALL_LEAGUE_TYPE) { //足球联赛
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.football_league_item, parent, false);
                    return new FootballLeagueViewHolder(itemView);
                }
                // Both followed football team types skip this block. For example,
                // FOLLOWED_FOOTBALL_TEAM_TYPE fails the checks at 788, 791, 796, 801 and 806, then
                // skips to followed_football_team.
                if (viewType != PublisherCard.FOLLOWED_FOOTBALL_TEAM_TYPE
                        && viewType != PublisherCard.FOLLOWED_FOOTBALL_TEAM_ALT_TYPE
                    ) {
                    if (viewType == PublisherCard.ARTICLE_TOP_PUBLISHER_TYPE) { //文章详情顶部发布者信息
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.article_detail_top_publisher_info, parent, false);
                        return new PublisherCardViewHolder(itemView);
                    }
                    if (viewType == PublisherCard.ARTICLE_TOP_MEDIA_TYPE) { //文章详情顶部媒体信息
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.article_detail_top_media_info, parent, false);
                        return new PublisherCardViewHolder(itemView);
                    }
                    if (viewType == PublisherCard.FAVORITE_FOOTBALL_TEAM_TYPE) { //设置喜欢的足球队
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.setting_favorite_football_team_item, parent, false);
                        return new PublisherCardViewHolder(itemView);
                    }
                    if (viewType == PublisherCard.MEDIA_PUBLISHER_TYPE) { //媒体发布者布局
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.media_publisher_layout, parent, false);
                        return new PublisherCardViewHolder(itemView);
                    }
                    if (viewType == PublisherCard.NORMAL_PUBLISHER_TYPE) { //普通发布者布局
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.normal_publisher_layout, parent, false);
                        return new PublisherCardViewHolder(itemView);
                    }
                    if (viewType == PublisherCard.SHORT_PUBLISHER_TYPE
                            || viewType == PublisherCard.SHORT_PUBLISHER_ALT_TYPE) {
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.short_publisher_layout, parent, false);
                        return new PublisherCardViewHolder(itemView);
                    }
                    // Group types inflate the same short publisher layout as the plain short
                    // types, so here the two differ only in their type value.
                    if (viewType == PublisherCard.SHORT_PUBLISHER_GROUP_TYPE
                            || viewType == PublisherCard.SHORT_PUBLISHER_GROUP_ALT_TYPE) {
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.short_publisher_layout, parent, false);
                        return new PublisherCardViewHolder(itemView);
                    }
                    // The suggestion header holder is built from the parent itself, so no layout
                    // is inflated here.
                    if (viewType == SuggestionHeaderItem.VIEW_TYPE) {
                        return new SuggestionHeaderItem.ViewHolder(parent);
                    }
                    // Any type that matches none of the checks yields null, as the Nullable return
                    // allows.
                    return null;
                } //关注的足球队
                View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.followed_football_team, parent, false);
                return new PublisherCardViewHolder(itemView);
            } //足球队
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.football_team_item, parent, false);
            return new PublisherCardViewHolder(itemView);
        } //发布者信息

        // Reached only by PUBLISHER_INFO_TYPE and PUBLISHER_INFO_ALT_TYPE.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.publisher_info_item, parent, false);
        return new PublisherCardViewHolder(itemView);
    }
}
