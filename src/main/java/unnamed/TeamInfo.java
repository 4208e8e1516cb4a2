package unnamed;

import android.net.Uri;

/**
 * A team of a match: its name, its flag image and its sport (TaskJsonCodec's sport number).
 */
public final class TeamInfo {
    public String name;
    public Uri flag;
    public int sport;
}
