package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The click action of a match reminder notification: like a match push (action type 9), it opens
 * the football page of its match, whose id is a number.
 */
public final class MatchIntentProvider extends NotificationAction {
    @NonNull
    public final MatchData match;

    public MatchIntentProvider(@NonNull MatchData match) {
        this.match = match;
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context) {
        return buildIntent(context, 10, "com.opera.android.action.SHOW_NEWSFEED_FOOTBALL_MATCH");
    }

    @NonNull
    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putString("match_id", match.id);
        return bundle;
    }

    @Override
    public int getActionType() {
        return 9;
    }

    @Override
    public boolean execute() {
        App.apexFootballService().navigate(new FootballMatchPage(Long.parseLong(match.id), null));
        return true;
    }

    @Override
    public void writeTo(@NonNull DataOutputStream out) throws IOException {
        super.writeTo(out);
        out.writeInt(0);
        out.writeLong(Long.parseLong(match.id));
    }
}
