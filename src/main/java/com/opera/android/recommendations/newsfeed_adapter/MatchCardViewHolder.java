/*
 * Binds a football match item to a card: team logos and names, the league, and, depending on the
 * match status, either the start date and time, the live score with played time, or the final
 * score with a highlights link or an end label. It also shows and toggles whether the user follows
 * the match. loadFollowState resolves that state through the backend's follow manager,
 * updateFollowState and updateFollowIcon draw it, and a follow click flips it at once and then
 * sets mIsFollowBusy until the manager's callback gives the real result. While bound, the holder
 * sits in the item's listener list, and the item observes the follow manager while that list is
 * not empty; onUnbound undoes both.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.video.views.SubscribePublisherPopup;
import com.opera.android.startpage.video.views.SubscribePopupContent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.ColorIds;
import unnamed.ContextColors;
import unnamed.DialogBuilder2;
import unnamed.DimenIds;
import unnamed.DrawableIds;
import unnamed.DrawableUtils;
import unnamed.FeedItem2;
import unnamed.FeedbackTracker;
import unnamed.GlyphIds;
import unnamed.LayoutIds;
import unnamed.ListenerList;
import unnamed.MatchData;
import unnamed.MatchSubscriptionChanged;
import unnamed.OnResoledCallback;
import unnamed.OnStateChangedListener2;
import unnamed.PendingFollowQuery;
import unnamed.PendingFollowUpdate;
import unnamed.PrefHelper;
import unnamed.PrefFile;
import unnamed.SheetHost;
import unnamed.SheetManager;
import unnamed.StringIds;
import unnamed.TeamFollowManager;
import unnamed.ViewIds;

public class MatchCardViewHolder extends ItemViewHolder implements View.OnClickListener, OnStateChangedListener2 {
    /**
     * Shared formatters: "HH:mm" gives a 24-hour time and "EEE, MMM d" a short weekday, month and
     * day; formatDate resets their time zone on each use.
     */
    public static final SimpleDateFormat sTimeFormat = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat sDateFormat = new SimpleDateFormat("EEE, MMM d");

    /**
     * Set in onBound and nulled in onUnbound; most methods and callbacks do nothing while it is
     * null.
     */
    @Nullable
    public MatchCardItem mItem;
    @Nullable
    public PublisherInfo mHostRecommendation, mGuestRecommendation;

    /**
     * Set by bindScores: true only for status ordinal 0, the branch that shows the start date and
     * time; it gates whether the follow button is shown.
     */
    public boolean mIsPlayingState;
    /**
     * True once the follow state has resolved after the last loadFollowState; until then the
     * follow button stays hidden.
     */
    public boolean mIsFollowBound;
    /**
     * Last known follow state, updated first by the click itself and then by the manager's result.
     */
    public boolean mIsFollowing;
    // This is used to prevent user from clicking the follow button multiple times.
    public boolean mIsFollowBusy;

    @NonNull
    public final AsyncImageView mHostLogo;
    @NonNull
    public final TextView mHostName;
    @NonNull
    public final AsyncImageView mGuestLogo;
    @NonNull
    public final TextView mGuestName;
    /**
     * The fields marked Nullable may be missing from the inflated layout, and every use of them
     * checks for null.
     */
    @Nullable
    public final TextView mLeague;
    @Nullable
    public final StylingImageView mFollowButton;

    @NonNull
    public final TextView mHostScore;
    @Nullable
    public final TextView mScoreSeparator;
    @NonNull
    public final TextView mGuestScore;
    @NonNull
    public final StylingTextView mMatchStatus;
    @Nullable
    public final View mScoresContainer;
    @Nullable
    public final TextView mHighlights;

    @Nullable
    public final TextView mStartDate;
    @Nullable
    public final TextView mStartTime;
    @Nullable
    public final View mStartTimeContainer;
    @Nullable
    public final View mHostArea, mGuestArea;

    /**
     * A click anywhere on the card falls through to the default branch of onClick and opens the
     * match detail; the follow button and highlights get their own listeners here, and the team
     * areas get theirs in onBound.
     */
    public MatchCardViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);

        mHostLogo = itemView.findViewById(ViewIds.host_team_logo);
        mHostName = itemView.findViewById(ViewIds.host_team_name);
        mGuestLogo = itemView.findViewById(ViewIds.guest_team_logo);
        mGuestName = itemView.findViewById(ViewIds.guest_team_name);

        mLeague = itemView.findViewById(ViewIds.league_name);
        mFollowButton = itemView.findViewById(ViewIds.follow_button);
        if(mFollowButton != null) {
            mFollowButton.setOnClickListener(this);
        }

        mScoresContainer = itemView.findViewById(ViewIds.scores_container);
        mHostScore = itemView.findViewById(ViewIds.host_team_score);
        mScoreSeparator = itemView.findViewById(ViewIds.score_separator);
        mGuestScore = itemView.findViewById(ViewIds.guest_team_score);
        mMatchStatus = itemView.findViewById(ViewIds.match_status);

        mHighlights = itemView.findViewById(ViewIds.match_highlights);
        if(mHighlights != null) {
            mHighlights.setOnClickListener(this);
        }

        mStartDate = itemView.findViewById(ViewIds.match_start_date);
        mStartTimeContainer = itemView.findViewById(ViewIds.match_start_time_container);
        mStartTime = itemView.findViewById(ViewIds.match_start_time);

        mHostArea = itemView.findViewById(ViewIds.host_team_area);
        mGuestArea = itemView.findViewById(ViewIds.guest_team_area);
    }

    @NonNull
    public static String formatDate(@NonNull SimpleDateFormat dateFormat, long epochMillisec) {
        // Always format in the device's current time zone.
        dateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        // Callers pass milliseconds; bindScores turns the match's start time from seconds into
        // milliseconds first.
        return dateFormat.format(new Date(epochMillisec));
    }

    /**
     * Follow changes reported by the item are ignored while a click's request is in progress, so
     * the state set by the click is not overwritten before its own callback arrives.
     */
    @Override
    public final void onChanged(boolean isFollowings) {
        if(mItem != null && !mIsFollowBusy) {
            updateFollowState(isFollowings);
        }
    }

    /**
     * Returns a dimension resource id, not pixels; style ordinal 0 gets the commentary size,
     * ordinals 1 and 2 get 24dp, and all others get the single-match size.
     */
    public int getTeamLogoSize(@NonNull MatchCardItem.Style style) {
        switch(style.ordinal()) {
            case 0:
                return DimenIds.commentary_match_team_logo_size;
            case 1:
            case 2:
                return DimenIds.x_dp24;
            default:
                return DimenIds.single_match_team_logo_size;
        }
    }

    @NonNull
    public String getTeamName(@NonNull MatchData match, boolean isGuest,
                              @NonNull MatchCardItem.Style style) {
        // Index 0 is the host and 1 the guest; onBound returns before calling this when teamNames
        // has fewer than two entries.
        return match.teamNames[isGuest ? 1 : 0];
    }

    /**
     * Returns a color resource id chosen by style ordinal in the same grouping as getTeamLogoSize:
     * 0 white, 1 and 2 black_80, others grey700.
     */
    public int getTeamTextColor(@NonNull MatchCardItem.Style style) {
        switch(style.ordinal()) {
            case 0:
                return ColorIds.white;
            case 1:
            case 2:
                return ColorIds.black_80;
            default:
                return ColorIds.grey700;
        }
    }

    public void loadFollowState() {
        final MatchCardItem item = mItem;
        if(item == null) return;

        // Resets all three flags so a recycled holder does not show the previous match's state;
        // with mIsFollowBound false the button stays hidden until the callback runs.
        mIsFollowBound = mIsFollowing = mIsFollowBusy = false;

        OnResoledCallback<Boolean> callback = obj -> {
            updateFollowState(obj);
        };

        NewsFeedBackend newsFeed = item.newsFeed;
        // When following is not supported, or the manager is not for teams, the state resolves to
        // not followed at once; that still marks it bound, so the button can show in its
        // unfollowed form.
        if(!NewsFeedBackend.isFollowSupported()) {
            callback.onResolved(Boolean.FALSE);
        } else {
            TeamFollowManager followManager = newsFeed.followManager.get();
            if(followManager.publisherType != PublisherType.TEAM) {
                callback.onResolved(Boolean.FALSE);
            } else {
                // The item observes the manager while at least one holder listens; onUnbound
                // undoes this.
                if(item.listeners.add(this) && item.listeners.size() == 1) {
                    followManager.observers.add(item);
                }
                MatchData match = item.match;
                // With no followed data loaded yet, the query is handed to load and the callback
                // may run later; otherwise it is answered at once from isFollowing.
                if(followManager.followed == null) {
                    followManager.load(new PendingFollowQuery(followManager, callback, match));
                } else {
                    callback.onResolved(followManager.isFollowing(match.id));
                }
            }
        }
        // Runs after a possibly synchronous callback, so the icon matches mIsFollowing. This call
        // also sets the button's visibility, which onBound then finalises.
        updateFollowIcon(mIsFollowing);
    }

    /**
     * Called last in onBound, after all content is set; empty here and not final, so a subclass
     * can add to the binding.
     */
    public void onContentBound() {

    }

    /**
     * The icon is redrawn only when something changed: the first resolution after loadFollowState,
     * or a new follow value. For example, with bound false and following false, a result of false
     * still redraws because this is the first resolution.
     */
    public void updateFollowState(boolean isFollowed) {
        if(mItem == null) return;

        boolean updated = false;
        if(!mIsFollowBound) {
            updated = mIsFollowBound = true;
            if(mFollowButton != null) {
                // Shown only while the match has not started; a started match hides the button
                // even after its state resolves.
                mFollowButton.setVisibility(mIsPlayingState ? View.VISIBLE : View.GONE);
            }
        }

        if(mIsFollowing != isFollowed) {
            updated = true;
            mIsFollowing = isFollowed;
        }

        if(updated) {
            updateFollowIcon(isFollowed);
        }
    }

    /**
     * Status ordinal 0 shows the start date and time, 1 the live score and clock, and 2 the final
     * score; any other ordinal returns with the views and mIsPlayingState left as they were.
     */
    public void bindScores(@NonNull MatchData match, @NonNull MatchCardItem.Style style) {
        if(mItem == null) return;
        Context context = itemView.getContext();
        int matchStatus = match.status.ordinal();
        if(matchStatus == 0) {
            mIsPlayingState = true;
            if (mScoresContainer != null) {
                mScoresContainer.setVisibility(View.GONE);
            }
            if (mHighlights != null) {
                mHighlights.setVisibility(View.GONE);
            }
            mMatchStatus.setVisibility(View.GONE);
            if (mStartTimeContainer != null) {
                mStartTimeContainer.setVisibility(View.VISIBLE);
            }

            // The start time is in seconds; the 1000L factor keeps the product in long arithmetic.
            long playTimeMs = match.startTime * 1000L;
            if(mStartDate != null) {
                mStartDate.setVisibility(View.VISIBLE);
                mStartDate.setText(formatDate(sDateFormat, playTimeMs));
            }
            if(mStartTime != null) {
                mStartTime.setVisibility(View.VISIBLE);
                mStartTime.setText(formatDate(sTimeFormat, playTimeMs));
            }
        } else {
            TextView hostScore = mHostScore;
            TextView guestScore = mGuestScore;
            TextView separator = mScoreSeparator;
            int[] scores = match.scores;

            // Finished match: scores are grey on most styles and white on style ordinal 0, the
            // same style that uses white team names.
            if(matchStatus == 2) {
                mIsPlayingState = false;
                if (mScoresContainer != null) {
                    mScoresContainer.setVisibility(View.VISIBLE);
                }

                int color = ContextColors.getColor(context,
                        style.ordinal() != 0 ? ColorIds.grey600 : ColorIds.white);

                // scores[0] belongs to the host and scores[1] to the guest, in the same order as
                // teamNames and logos.
                hostScore.setText(String.valueOf(scores[0]));
                hostScore.setTextColor(color);

                guestScore.setText(String.valueOf(scores[1]));
                guestScore.setTextColor(color);

                if(separator != null) {
                    separator.setTextColor(color);
                }

                // A highlights link, when the match has one, takes the place of the end label;
                // only one of the two is visible.
                if (match.hasHighlights) {
                    mMatchStatus.setVisibility(View.GONE);
                    if(mHighlights != null) {
                        mHighlights.setVisibility(View.VISIBLE);
                    }
                } else {
                    mMatchStatus.setVisibility(View.VISIBLE);
                    mMatchStatus.setText(StringIds.match_end_label);
                    // Clears any drawables left on this view by an earlier live bind.
                    mMatchStatus.setStartAndEndDrawables(null, null, true);
                    if(mHighlights != null) {
                        mHighlights.setVisibility(View.GONE);
                    }
                }

                if(mStartDate != null) {
                    mStartDate.setVisibility(View.GONE);
                }
                if (mStartTimeContainer != null) {
                    mStartTimeContainer.setVisibility(View.GONE);
                }
                if(mStartTime != null) {
                    mStartTime.setVisibility(View.GONE);
                }
            } else {
                // Live match: scores, separator, clock text and clock icon all share the
                // news_primary color.
                if(matchStatus != 1) return;
                mIsPlayingState = false;

                if(mHighlights != null) {
                    mHighlights.setVisibility(View.GONE);
                }

                mMatchStatus.setVisibility(View.VISIBLE);
                if(mScoresContainer != null) {
                    mScoresContainer.setVisibility(View.VISIBLE);
                }

                int color = ContextColors.getColor(context, ColorIds.news_primary);

                hostScore.setTextColor(color);
                guestScore.setTextColor(color);
                if(separator != null) {
                    separator.setTextColor(color);
                }

                hostScore.setText(String.valueOf(scores[0]));
                guestScore.setText(String.valueOf(scores[1]));

                // playedTime is taken as seconds and shown as minutes and seconds; for example
                // 3725 becomes 62:05, so minutes go past 59 and are not capped.
                final int totalSeconds = (int)match.playedTime;
                mMatchStatus.setText(String.format(Locale.getDefault(), "%02d:%02d",
                        totalSeconds / 60, totalSeconds % 60));
                mMatchStatus.setTextColor(color);

                mMatchStatus.setStartAndEndDrawables(
                        DrawableUtils.getDrawable(context, GlyphIds.glyph_match_playing_time), null, true);
                mMatchStatus.setDrawableColorStateList(ColorStateList.valueOf(color));

                if(mStartDate != null) {
                    mStartDate.setVisibility(View.GONE);
                }
                if (mStartTimeContainer != null) {
                    mStartTimeContainer.setVisibility(View.GONE);
                }
                if(mStartTime != null) {
                    mStartTime.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onBound(@NonNull FeedItem2 data) {
        super.onBound(data);
        final MatchCardItem item = mItem = (MatchCardItem) data;
        final MatchData match = item.match;
        // Returns when any of the three arrays has fewer than two entries; mItem stays set, so
        // clicks still work, but nothing is bound and the follow state is not loaded.
        if(match.logos.length < 2 || match.teamNames.length < 2 ||
                match.teamIds.length < 2) {
            return;
        }

        // Runs before bindScores, so any visibility it sets for the button uses mIsPlayingState
        // from the previous bind; the check after bindScores corrects it.
        loadFollowState();
        MatchCardItem.Style style = item.style;
        Context context = itemView.getContext();

        final Resources resources = context.getResources();
        // The style's logo size resource is turned into pixels, and logos are loaded as squares of
        // that size.
        final int logoDp = resources.getDimensionPixelSize(getTeamLogoSize(style));
        final int textColor = ContextColors.getColor(context, getTeamTextColor(style));

        final String[] logos = match.logos;
        final String hostLogo = logos[0];
        mHostLogo.load(hostLogo, logoDp, logoDp, 4608, null);
        final String hostName = getTeamName(match, false, style);
        mHostName.setText(hostName);
        mHostName.setTextColor(textColor);

        final String guestLogo = logos[1];
        mGuestLogo.load(guestLogo, logoDp, logoDp, 4608, null);
        final String guestName = getTeamName(match, true, style);
        mGuestName.setText(guestName);
        mGuestName.setTextColor(textColor);

        if(mLeague != null) {
            mLeague.setText(match.league);
        }

        // mItem.style is the same value as style; bindScores sets mIsPlayingState for the
        // follow-button check below.
        bindScores(match, mItem.style);

        // Recomputed here because mIsPlayingState may have changed in bindScores after the follow
        // state was drawn.
        if(mFollowButton != null) {
            mFollowButton.setVisibility(mIsPlayingState && mIsFollowBound ?
                    View.VISIBLE : View.GONE);
        }

        if (mHostArea != null) {
            mHostArea.setOnClickListener(this);
        }
        if (mGuestArea != null) {
            mGuestArea.setOnClickListener(this);
        }

        onContentBound();
    }

    /**
     * Routes by view id: the follow button toggles following, the team areas open the matching
     * recommendation's publisher page, highlights open highlights, and any other view (the card
     * itself) opens match detail.
     */
    @Override
    public void onClick(View view) {
        final MatchCardItem item = mItem;
        if(item == null) return;

        Context context = view.getContext();
        @Nullable
        PublisherInfo recommendation;
        final int viewId = view.getId();
        if (viewId == ViewIds.follow_button) {
            // Drops repeated taps until the callback for the previous request clears the flag.
            if(mIsFollowBusy) return;
            mIsFollowBusy = true;

            final MatchData match = item.match;
            // mIsFollowing still holds the state from before this click, so this branch is the
            // unfollow.
            if(mIsFollowing) {
                if(item.style == MatchCardItem.Style.CAROUSEL_CARD) {
                    // Unsubscribe
                    EventDispatcher2.post(new MatchSubscriptionChanged(false));
                }
                FeedbackTracker tracker = item.newsFeed.feedbackTracker;
                // Feedback is queued only when the match has a request id in its tracking info.
                if(match.trackingInfo.requestId != null) {
                    tracker.enqueueImpression(new FeedbackTracker.CustomMatchEvent(47, match), false);
                }
            } else {
                if(item.style == MatchCardItem.Style.CAROUSEL_CARD) {
                    // Subscribe
                    EventDispatcher2.post(new MatchSubscriptionChanged(true));
                }
                FeedbackTracker tracker = item.newsFeed.feedbackTracker;
                if(match.trackingInfo.requestId != null) {
                    tracker.enqueueImpression(new FeedbackTracker.PlainMatchEvent(46, match), false);
                }
                final PrefFile.MmkvPreferences prefs = App.prefsFor(PrefFile.FOOTBALL);
                // The first follow ever shows a one-time popup; the preference is written before
                // it is shown, so it never appears twice.
                if(!prefs.getBoolean("subscribe_match_notice", false)) {
                    PrefHelper.putBooleanPref(prefs, "subscribe_match_notice", true);
                    SheetManager sheetManager = SheetHost.from(itemView.getContext());
                    SubscribePublisherPopup.Type type = SubscribePublisherPopup.Type.SUBSCRIBE_MATCH;
                    sheetManager.show(new DialogBuilder2.Request(LayoutIds.subscribe_publisher_popup,
                            new SubscribePopupContent(null, type, null), false));
                }
            }
            // The new state is the opposite of the current one and is shown at once, before the
            // manager answers.
            final boolean isFollowed = !mIsFollowing;

            updateFollowState(isFollowed);
            // The callback gets the resulting follow state; it ends the busy period.
            OnResoledCallback<Boolean> callback = followed -> {
                // If the holder was rebound to another item meanwhile, the result is dropped; that
                // rebind already cleared mIsFollowBusy in loadFollowState.
                if(mItem != item) return;
                mIsFollowBusy = false;
                updateFollowState(followed);
            };
            NewsFeedBackend newsFeed = item.newsFeed;
            if(!NewsFeedBackend.isFollowSupported()) {
                // Without follow support, or with a non-team manager, the callback gets false,
                // which turns the state shown by the click back to not followed.
                callback.onResolved(Boolean.FALSE);
            } else {
                TeamFollowManager followManager = newsFeed.followManager.get();
                if(followManager.publisherType != PublisherType.TEAM) {
                    callback.onResolved(Boolean.FALSE);
                } else if(followManager.followed == null) {
                    // With followed data not loaded yet, the update is queued through load;
                    // otherwise setFollowing applies it directly, and both report back through the
                    // callback.
                    followManager.load(new PendingFollowUpdate(followManager, match, callback, isFollowed));
                } else {
                    followManager.setFollowing(null, match, callback, isFollowed);
                }
            }
            return;
        } else if (viewId == ViewIds.host_team_area) {
            recommendation = mHostRecommendation;
        } else if (viewId == ViewIds.guest_team_area) {
            recommendation = mGuestRecommendation;
        } else if (viewId == ViewIds.match_highlights) {
            mItem.openHighlights();
            return;
        } else {
            mItem.openMatchDetail();
            return;
        }

        // Acts only when a recommendation is set for the tapped team: it tracks a follow event and
        // opens the publisher page with the recommendation's own feedback origin.
        if (recommendation != null) {
            NewsFeedBackend newsFeed = item.newsFeed;
            newsFeed.feedbackTracker.trackFollowEvent(recommendation, null);
            newsFeed.openPublisherDetail(recommendation, recommendation.feedbackInfo.origin);
        }
    }

    @Override
    public final void onUnbound() {
        // Logos are cleared for every holder except MatchCardViewHolder2 instances.
        if(!(this instanceof MatchCardViewHolder2)) {
            mHostLogo.clear();
            mGuestLogo.clear();
        }

        MatchCardItem item = mItem;
        if(item != null) {
            // Unsubscribing
            final ListenerList<OnStateChangedListener2> listeners = item.listeners;
            // When the last bound holder leaves, the item stops observing the follow manager,
            // matching the registration in loadFollowState.
            if(listeners.remove(this) && listeners.isEmpty()) {
                item.newsFeed.followManager.get().observers.remove(item);
            }
            // With mItem null, late follow callbacks and onChanged become no-ops for this holder.
            mItem = null;
        }
        super.onUnbound();
    }

    /**
     * Shows an existing button only for a not-yet-started match whose follow state has resolved.
     * MATCH_DETAIL_HEADER uses tinted follow/unfollow
     * glyphs. Other styles use a bell that is solid when followed.
     */
    public void updateFollowIcon(boolean isFollowed) {
        // Called from loadFollowState and updateFollowState; does nothing once the holder is
        // unbound.
        if(mItem == null) return;

        if(mFollowButton != null) {
            mFollowButton.setVisibility(mIsPlayingState && mIsFollowBound ?
                    View.VISIBLE : View.GONE);
            final Context context = mFollowButton.getContext();
            if(mItem.style == MatchCardItem.Style.MATCH_DETAIL_HEADER) {
                mFollowButton.setImageResource(isFollowed ?
                        GlyphIds.glyph_unfollow_match_icon : GlyphIds.glyph_follow_match_icon);
                mFollowButton.setImageColor(ContextColors.getColorStateList(context,
                        isFollowed ? ColorIds.light_primary_100 : ColorIds.white));
            } else {
                mFollowButton.setImageColor(ColorStateList.valueOf(0));
                mFollowButton.setImageResource(isFollowed ? DrawableIds.ic_bell_solid : DrawableIds.ic_bell);
            }
        }
    }
}
