package unnamed;

/** Where a login was started from, as the login reports name it. */
public enum LoginScenario {
    SOCIAL_LOGIN,
    RED_PACKET_LOGIN,
    ME_TAB_LOGIN,
    ARTICLE_DETAIL_FAVORITE_LOGIN,
    ME_TAB_FAVORITE_LOGIN,
    LIVE_CINEMA_LOGIN,
    STARTUP_LOGIN_GUIDE_FRAGMENT,
    SHAKE_AND_WIN_H5
}
