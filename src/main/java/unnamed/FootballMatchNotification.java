package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Action type 9: "opera://dashboard/match" pushes (action "SHOW_NEWSFEED_FOOTBALL_MATCH"); opens
 * the football page of the match "match_id".
 */
public final class FootballMatchNotification extends NotificationAction {
    public final long matchId;

    public FootballMatchNotification(@NonNull Bundle data) throws IllegalArgumentException {
        super(data);
        String id = data.getString("match_id");
        try {
            matchId = Long.parseLong(id != null ? id.trim() : "");
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Match id invalid or missing");
        }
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
        bundle.putString("match_id", String.valueOf(matchId));
        return bundle;
    }

    @Override
    public int getActionType() {
        return 9;
    }

    @Override
    public boolean execute() {
        App.apexFootballService().navigate(new FootballMatchPage(matchId, null));
        return true;
    }

    @Override
    public void writeTo(@NonNull DataOutputStream out) throws IOException {
        super.writeTo(out);
        out.writeInt(0);
        out.writeLong(matchId);
    }

    /** Reads back what writeTo stores, in its order. */
    @NonNull
    public static Bundle readBundle(@NonNull DataInputStream in) throws IOException {
        Bundle bundle = NotificationAction.readBundle(in);
        if (in.readInt() != 0) {
            throw new IOException("Bad football match action version");
        }
        bundle.putString("match_id", String.valueOf(in.readLong()));
        return bundle;
    }
}
