package unnamed;

import androidx.annotation.NonNull;

/**
 * Where a login was asked for (EnumSupport values 1 to 11), named in the "type" extra of the login
 * page: social, red packet, me tab, account, tourist, account (direct), article favorite, me tab
 * favorite, live cinema, startup guide, shake and win.
 */
public final class LoginTypes {
    private static final String[] NAMES = {"social", "red_packet", "me_tab", "account", "tourist", "account_direct",
            "favorite_article", "me_tab_favorite", "live_cinema", "startup_login_guide", "shake_and_win"};

    private LoginTypes() {
    }

    @NonNull
    public static String toName(int type) {
        return NAMES[EnumSupport.ordinal(type)];
    }
}
