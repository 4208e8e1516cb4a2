/*
 * Match card holder for cricket-style cards. It chooses the team logo size, team name and text
 * colour from the card type's ordinal, hides the league row and spacer for in-feed big cricket
 * cards, and turns follow behaviour into no-ops. bindScores decides from the match state whether
 * the start time shows and how each team row renders. bindTeamRow then fills the host row (index
 * 0) and the guest row (index 1) from the cricket data.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;

import unnamed.ColorResources2;
import unnamed.DimenIds;
import unnamed.MatchData;
import unnamed.MatchInfo3;
import unnamed.TaskJsonCodec;
import unnamed.ViewIds;

/**
 * Match card ViewHolder for {@link MatchCardItem}.
 */
public final class MatchCardViewHolder2 extends MatchCardViewHolder {

    /**
     * Pattern gives abbreviated weekday, abbreviated month, day of month and 24-hour time in the
     * default locale; it is used for the status line of big cricket cards whose state is 1.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d HH:mm");

    @NonNull
    public final TextView hostTeamView;
    @NonNull
    public final TextView guestTeamView;

    public MatchCardViewHolder2(@NonNull View v) {
        super(v);
        hostTeamView = v.findViewById(ViewIds.host_team_round);
        guestTeamView = v.findViewById(ViewIds.guest_team_round);
    }

    @Override
    public final int getTeamLogoSize(@NonNull MatchCardItem.Style style) {
        MatchCardItem.CardType type = mItem.cardType;
        // Ordinal 3 uses the commentary logo size, and 4 and 5 use the single-match size; any
        // other type falls back to the parent's style-based size.
        switch (type.ordinal()) {
            case 3:
                return DimenIds.commentary_match_team_logo_size;
            case 4:
            case 5:
                return DimenIds.single_match_team_logo_size;
            default:
                return super.getTeamLogoSize(style);
        }
    }

    @Override
    @NonNull
    public final String getTeamName(@NonNull MatchData match, boolean guest, @NonNull MatchCardItem.Style style) {
        MatchInfo3 item = match.cricket;
        MatchCardItem.CardType type = mItem.cardType;
        switch (type.ordinal()) {
            case 3:
                return item.teamNames[guest ? 1 : 0];
            case 4:
            case 5:
                // For ordinals 4 and 5 the alternative names win when present; index 0 is the host
                // and 1 the guest. Other types read the match's general names rather than the
                // cricket ones.
                return item.altTeamNames != null
                        ? item.altTeamNames[guest ? 1 : 0]
                        : item.teamNames[guest ? 1 : 0];
            default:
                return match.teamNames[guest ? 1 : 0];
        }
    }

    @Override
    public final int getTeamTextColor(@NonNull MatchCardItem.Style style) {
        MatchCardItem.CardType type = mItem.cardType;
        switch (type.ordinal()) {
            case 3:
                return ColorResources2.white;
            case 4:
            case 5:
                return ColorResources2.grey590;
            default:
                return super.getTeamTextColor(style);
        }
    }

    @Override
    public final void loadFollowState() {
    }

    @Override
    public final void onContentBound() {
        // Nothing is bound yet, so there is no card type to decide visibility from.
        if (mItem == null) return;
        final View divider = itemView.findViewById(ViewIds.spacer_view);
        if (mItem.cardType == MatchCardItem.CardType.BIG_CRICKET_CARD_IN_FEED) {
            mLeague.setVisibility(View.GONE);
            // The spacer is optional in the layout, hence the null checks.
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        } else {
            mLeague.setVisibility(View.VISIBLE);
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        }
        // Match cards have no follow button
        if (mFollowButton != null) {
            mFollowButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void updateFollowState(boolean isFollowed) {
        // Match cards have no follow button
    }

    @Override
    public final void bindScores(@NonNull MatchData match, @NonNull MatchCardItem.Style style) {
        MatchInfo3 item = match.cricket;
        MatchCardItem.CardType type = mItem.cardType;
        boolean setHostRound = true;
        boolean setGuestRound = true;
        // State ordinal 0 shows the start time. Ordinals 1 and 2 hide it and keep a team's flag
        // true only when rounds or scores are missing or that team's score is empty. Any other
        // ordinal leaves both flags true.
        switch (TaskJsonCodec.toOrdinal(item.state)) {
            case 0: {
                if (mStartTime != null) {
                    mStartTime.setVisibility(View.VISIBLE);
                    // Seconds are scaled to milliseconds before formatting.
                    String timeString = formatDate(sTimeFormat, item.startTimeSeconds * 1000);
                    mStartTime.setText(timeString);
                }
                break;
            }
            case 1:
            case 2: {
                if (mStartTime != null) {
                    mStartTime.setVisibility(View.GONE);
                }
                setHostRound = item.rounds == null || item.scores == null
                        || TextUtils.isEmpty(item.scores[0]);
                setGuestRound = item.rounds == null || item.scores == null
                        || TextUtils.isEmpty(item.scores[1]);
            }
        }

        // Big cricket cards in state 1 show their start date instead of the feed-supplied status;
        // an in-feed big card in that state shows the formatted date even if status is filled.
        final String statusText =
                (type == MatchCardItem.CardType.BIG_CRICKET_CARD || type == MatchCardItem.CardType.BIG_CRICKET_CARD_IN_FEED)
                        && item.state == 1
                        ? formatDate(dateFormat, item.startTimeSeconds * 1000) : item.status;
        mMatchStatus.setText(statusText);
        bindTeamRow(type, setHostRound, false, match);
        bindTeamRow(type, setGuestRound, true, match);
    }

    @Override
    public final void onClick(View view) {
        if (mItem == null) {
            return;
        }
        // Big cricket cards open the match directly and skip the parent's click handling.
        if (mItem.cardType == MatchCardItem.CardType.BIG_CRICKET_CARD ||
                mItem.cardType == MatchCardItem.CardType.BIG_CRICKET_CARD_IN_FEED) {
            mItem.openMatch();
            return;
        }
        super.onClick(view);
    }

    public final void bindTeamRow(@NonNull MatchCardItem.CardType type, boolean renderScore,
                             boolean guest, @NonNull MatchData match) {
        MatchInfo3 item = match.cricket;
        final boolean isCricket = (type == MatchCardItem.CardType.BIG_CRICKET_CARD
                || type == MatchCardItem.CardType.BIG_CRICKET_CARD_IN_FEED);
        View name = guest ? mGuestName : mHostName;
        TextView score = guest ? mGuestScore : mHostScore;
        TextView round = guest ? guestTeamView : hostTeamView;
        // Trace: on a cricket card with renderScore true, the name and round are hidden and the
        // score view carries the team name. Otherwise the name shows, and score and round are
        // filled only from non-null arrays, so a missing rounds array leaves the round view's
        // previous visibility.
        if (isCricket && renderScore) {
            name.setVisibility(View.GONE);
            score.setText(getTeamName(match, guest, mItem.style));
            round.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
            if (item.scores != null) {
                score.setText(item.scores[guest ? 1 : 0]);
            }
            if (item.rounds != null) {
                round.setText(item.rounds[guest ? 1 : 0]);
                round.setVisibility(View.VISIBLE);
            }
        }
    }

}
