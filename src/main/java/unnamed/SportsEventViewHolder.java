/*
 * Shows a sports match card with a league logo, league name, team names and team flags. onBound
 * fills these from the match data, onUnbound recycles the flag images, and applyPadding fixes the
 * vertical padding. Being abstract, the class is used through subclasses.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingImageView;

public abstract class SportsEventViewHolder extends ContentViewHolder {
    /**
     * 4 dp converted to pixels once, when the class loads.
     */
    public static final int SPACING = (int) DimenUtil.dpToPx(4.0F);

    public final TextView team1Name;
    public final TextView team2Name;
    public final TextView leagueName;
    public final StylingImageView leagueLogo;
    public final AsyncImageView team1Flag;
    public final AsyncImageView team2Flag;

    public SportsEventViewHolder(View itemView, boolean isMainColumn) {
        super(itemView, isMainColumn);

        leagueLogo = itemView.findViewById(ViewIds.league_logo);
        team1Name = itemView.findViewById(ViewIds.team1Name);
        team2Name = itemView.findViewById(ViewIds.team2Name);
        leagueName = itemView.findViewById(ViewIds.league_name);
        team1Flag = itemView.findViewById(ViewIds.team1Flag);
        team2Flag = itemView.findViewById(ViewIds.team2Flag);

        // Flag image loads use the inherited priority.
        team1Flag.setDynamicPriority(priority);
        team2Flag.setDynamicPriority(priority);
    }

    @Override
    public void onBound(@NonNull FeedItem2 feedItem) {
        // The bound item must be a MatchItem, or the cast throws.
        MatchItem match = (MatchItem) feedItem;
        // Cricket gets the cricket glyph; any other sport shows the football glyph.
        int logoResId = match.info.sport == SportType.CRICKET ?
                ResourceIds3.glyph_sport_cricket : ResourceIds3.glyph_sport_football;
        leagueLogo.setImageResource(logoResId);
        MatchInfo matchInfo = match.info;
        team1Name.setText(matchInfo.team1.name);
        team2Name.setText(matchInfo.team2.name);
        StringResolver.bind(leagueName, matchInfo.leagueName);
        Uri team1FlagUri = matchInfo.team1.flag;
        // A null flag URI sets no URL on that flag view.
        if (team1FlagUri != null) {
            team1Flag.setUrl(team1FlagUri.toString());
        }
        Uri team2FlagUri = matchInfo.team2.flag;
        if (team2FlagUri != null) {
            team2Flag.setUrl(team2FlagUri.toString());
        }
    }

    @Override
    public final void onUnbound() {
        super.onUnbound();
        // Flag images are released when the card is unbound.
        team1Flag.recycle();
        team2Flag.recycle();
    }

    @Override
    public final void applyPadding(int lp, int tp, int rp, int bp) {
        // Top and bottom padding are always SPACING, whatever values are passed; left and right
        // pass through unchanged.
        super.applyPadding(lp, SPACING, rp, SPACING);
    }
}
