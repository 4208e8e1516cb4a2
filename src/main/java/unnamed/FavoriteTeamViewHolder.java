/*
 * Binds a feed card about a favorite team. onBound takes the card's PublisherInfo and looks its id
 * up among the backend's football TEAM publishers. With a match, the card's logo goes in the
 * league slot and the match's logo, name and "modify" button go in the team slot. Without one,
 * only the card's own logo and name show. While bound, an inner handler registered with
 * EventDispatcher2 rebinds on FavoriteTeamChangedEvent; onUnbound unregisters it and cancels logo
 * loads. The button and the whole item get separate click actions, each wrapped by semiBlock.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.StylingButton;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class FavoriteTeamViewHolder extends ItemViewHolder {
    /**
     * Non-null exactly while a handler is registered: set in onBound the first time, cleared in
     * onUnbound.
     */
    @Nullable
    public PublisherUpdateHandler publisherListener;
    /**
     * The TEAM publisher matched to the card's id, or null when there is no match or no football
     * feed; the event handler also replaces or clears it.
     */
    @Nullable
    public PublisherInfo publisher;
    /**
     * The card's own PublisherInfo, refreshed on every bind of a PublisherCard.
     */
    @Nullable
    public PublisherInfo favoritePublisher;
    @NonNull
    public final View leagueLogoContainer;
    @NonNull
    public final StylingImageView favoriteTeamLogo;
    @NonNull
    public final StylingImageView leagueLogo;
    @NonNull
    public final View favoriteTeamLogoContainer;
    @NonNull
    public final StylingTextView publisherName;
    @NonNull
    public final StylingButton settingButton;

    public FavoriteTeamViewHolder(@NonNull View itemView) {
        super(itemView);
        this.leagueLogoContainer = itemView.findViewById(ViewIds.league_logo_container);
        this.favoriteTeamLogo = (StylingImageView) itemView.findViewById(ViewIds.favorite_team_logo);
        this.leagueLogo = (StylingImageView) itemView.findViewById(ViewIds.league_logo);
        this.favoriteTeamLogoContainer = itemView.findViewById(ViewIds.favorite_team_logo_container);
        this.publisherName = (StylingTextView) itemView.findViewById(ViewIds.publisher_name);
        this.settingButton = (StylingButton) itemView.findViewById(ViewIds.setting_or_modify_button);
        // Both click actions get the same FeedHost instance and this holder, so they can read the
        // publisher fields set at bind time.
        FeedHost socialManager = App.appState().getNewsFeedBackend().userInfoSync;
        this.settingButton.setOnClickListener(semiBlock(new FavoriteTeamButtonClick(this, socialManager, itemView)));
        itemView.setOnClickListener(semiBlock(new FavoriteTeamClickAction(this, socialManager, itemView, 0)));
    }

    @Override
    public void onBound(@NonNull FeedItem2 feedItem) {
        super.onBound(feedItem);
        // Items that are not a PublisherCard only get the base binding; the fields keep their
        // earlier values.
        if (feedItem instanceof PublisherCard) {
            this.favoritePublisher = ((PublisherCard) feedItem).publisherInfo;
            NewsFeedBackend backend = App.appState().getNewsFeedBackend();
            String teamId = this.favoritePublisher.id;
            // A null result from getFootballFeed leaves publisher null and sends binding down the
            // unmatched path.
            PublisherActions actions = backend.getFootballFeed(PublisherType.TEAM);
            this.publisher = actions == null ? null : actions.publishersById.get(teamId);
            // This size is used only in the unmatched branch; bindLogos reads the same dimension
            // itself.
            int logoSize = itemView.getResources().getDimensionPixelSize(DimenIds.card_favorite_team_logo_size);
            if (this.publisher != null) {
                bindLogos(this.favoritePublisher.logoUrl, this.publisher.logoUrl, true);
                this.publisherName.setText(this.publisher.name);
            } else {
                loadLogo(this.favoriteTeamLogoContainer, this.favoriteTeamLogo, this.favoritePublisher.logoUrl, logoSize, logoSize);
                this.publisherName.setText(this.favoritePublisher.name);
                // The league slot takes no space when nothing matched.
                this.leagueLogoContainer.setVisibility(View.GONE);
            }
            // The button shows the "modify" state only when a match was found.
            updateSettingButton(this.publisher != null);
            // Re-binding while still registered reuses the existing handler, so it is never
            // registered twice.
            if (this.publisherListener == null) {
                this.publisherListener = new PublisherUpdateHandler();
                com.opera.android.EventDispatcher2.register(this.publisherListener);
            }
        }
    }

    @Override
    public void onUnbound() {
        // Unregistering first stops events from touching a view that no longer shows this item;
        // the nulling lets the next onBound register again.
        if (this.publisherListener != null) {
            com.opera.android.EventDispatcher2.unregister(this.publisherListener);
            this.publisherListener = null;
        }
        // Stops pending loads for both logo views, so a late callback cannot set a bitmap after
        // unbinding.
        ImageUtils.cancel(this.leagueLogo);
        ImageUtils.cancel(this.favoriteTeamLogo);
        super.onUnbound();
    }

    public final void updateSettingButton(boolean subscribe) {
        // true gives the modify label, selected state and grey400 text; false gives the settings
        // label, unselected state and white text.
        int label = subscribe ? StringIds.toast_news_lanugage_modify : StringIds.board_settings;
        this.settingButton.setText(label);
        this.settingButton.setSelected(subscribe);
        StylingButton styleToChange = this.settingButton;
        int color = ContextColors.getColor(itemView.getContext(), subscribe ? ColorResources2.grey400 : ColorResources2.white);
        styleToChange.setTextColor(color);
    }

    public final void bindLogos(@Nullable String leagueLogoUrl, @NonNull String teamLogoUrl, boolean visible) {
        Resources resources = itemView.getResources();
        int logoSize = resources.getDimensionPixelSize(DimenIds.card_favorite_team_logo_size);
        // The league container's visibility always follows the flag, even when its URL is empty.
        // In that case the container is shown but nothing new is loaded.
        this.leagueLogoContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible && !TextUtils.isEmpty(leagueLogoUrl)) {
            // The league logo has its own width and height dimensions, while the team logo is a
            // square of card_favorite_team_logo_size.
            int width = resources.getDimensionPixelSize(DimenIds.favorite_league_logo_width);
            int height = resources.getDimensionPixelSize(DimenIds.favorite_league_logo_height);
            loadLogo(this.leagueLogoContainer, this.leagueLogo, leagueLogoUrl, width, height);
        }
        loadLogo(this.favoriteTeamLogoContainer, this.favoriteTeamLogo, teamLogoUrl, logoSize, logoSize);
    }

    // The container is marked selected only once a bitmap has actually been loaded.
    public static void loadLogo(@NonNull final View container, @NonNull final StylingImageView logoView, @NonNull String logoUrl, int width, int height) {
        // Clearing the old image and selection first means a failed or cancelled load leaves an
        // empty, unselected slot, not the previous logo.
        container.setSelected(false);
        logoView.setImageDrawable(null);
        ImageUtils.load(logoView, logoUrl, width, height, 512, null, null, new ImageLoader3.ImageCallback() {
            @Override
            public void onFailure(ImageLoader3.ImageLoadError error, int adjustReason) {
            }

            @Override
            public void onSuccess(Bitmap bitmap, boolean fromCache, long requestId) {
                if (bitmap != null) {
                    StylingImageView stylingImageView = logoView;
                    stylingImageView.setImageDrawable(new BitmapDrawable(stylingImageView.getResources(), bitmap));
                    container.setSelected(true);
                }
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    public final void reportClick(@NonNull String prefix) {
        NewsUiElement element;
        // Only PublisherCard items report. Three feedback origins each map to a UI element; any
        // other origin, or a missing favoritePublisher, reports nothing.
        if (getItem() instanceof PublisherCard) {
            PublisherCard card = (PublisherCard) getItem();
            FeedbackOrigin origin = card.publisherInfo.feedbackInfo.origin;
            if (origin == FeedbackOrigin.FAVORITE_TEAMS_SOCCER_CARD) {
                element = NewsUiElement.FAVORITE_TEAMS_CARD_TO_SOCCER;
            } else if (origin == FeedbackOrigin.FAVORITE_TEAMS_MAIN_CARD) {
                element = NewsUiElement.FAVORITE_TEAMS_CARD_TO_MAIN;
            } else if (origin == FeedbackOrigin.DIALOG_SETTING_FAVORITE_LEAGUES) {
                element = NewsUiElement.FAVORITE_TEAMS_CARD_TO_SOCCER_GUIDE;
            } else {
                element = null;
            }
            if (element != null && this.favoritePublisher != null) {
                // The reported string is the prefix followed directly by the favorite id: prefix
                // "a:" with id "7" gives "a:7".
                card.reportUiElement(element, new StringBuilder(prefix).append(this.favoritePublisher.id).toString());
            }
        }
    }

    public final class PublisherUpdateHandler {
        @Subscribe
        public void onPublisherUpdate(@NonNull FavoriteTeamChangedEvent event) {
            PublisherInfo eventPublisher = event.publisher;
            if (event.followed) {
                String followedPublisher = event.publisherId;
                if (!TextUtils.isEmpty(followedPublisher)) {
                    if (FavoriteTeamViewHolder.this.favoritePublisher != null && followedPublisher.equals(FavoriteTeamViewHolder.this.favoritePublisher.id)) {
                        // The argument is the equality just tested, so the button always switches
                        // to the modify state here.
                        FavoriteTeamViewHolder.this.updateSettingButton(followedPublisher.equals(FavoriteTeamViewHolder.this.favoritePublisher.id));
                        // As in onBound, the card's own logo goes to the league slot and the
                        // followed publisher's logo to the team slot.
                        FavoriteTeamViewHolder.this.bindLogos(FavoriteTeamViewHolder.this.favoritePublisher.logoUrl, eventPublisher.logoUrl, true);
                        FavoriteTeamViewHolder.this.publisherName.setText(eventPublisher.name);
                        FeedItem2 item2 = FavoriteTeamViewHolder.this.getItem();
                        if (item2 instanceof PublisherCard) {
                            ((PublisherCard) item2).publisherInfo.parentPublisher = eventPublisher;
                            FavoriteTeamViewHolder.this.publisher = eventPublisher;
                            return;
                        }
                    }
                    return;
                }
            }
            if (eventPublisher.equals(FavoriteTeamViewHolder.this.publisher)) {
                if (FavoriteTeamViewHolder.this.favoritePublisher != null) {
                    // Passing false hides the league container and skips its load; the team slot
                    // gets the card's own logo back.
                    FavoriteTeamViewHolder.this.bindLogos(null, FavoriteTeamViewHolder.this.favoritePublisher.logoUrl, false);
                    FavoriteTeamViewHolder.this.updateSettingButton(false);
                    FavoriteTeamViewHolder.this.publisherName.setText(FavoriteTeamViewHolder.this.favoritePublisher.name);
                    FavoriteTeamViewHolder.this.publisher = null;
                    FeedItem2 item = FavoriteTeamViewHolder.this.getItem();
                    if (item instanceof PublisherCard) {
                        ((PublisherCard) item).publisherInfo.parentPublisher = null;
                        FavoriteTeamViewHolder.this.publisher = null;
                    }
                }
            }
        }
    }
}
