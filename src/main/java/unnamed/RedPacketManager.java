package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * Red packet (referral reward) promotion state: the popup config the promotion query answered last
 * (RedPacketPromotionCallback sets it), its token and promotion id, and the shares the user made.
 */
public final class RedPacketManager {
    @Nullable
    private static RedPacketManager instance;
    @Nullable
    public PopupConfig config;
    @Nullable
    public String token;
    @Nullable
    public String promotionId;
    public int requestVersion;
    /** How the reward the user is about to receive was reached (the receive card sets RECEIVE_CARD). */
    @Nullable
    public ReferralReward.Source receiveSource;
    /** How the user shares the promotion now (MultiTask kind 1 sets 2 for a share from a web page); 0 before any share. */
    public int mode;

    @NonNull
    public static synchronized RedPacketManager getInstance() {
        if (instance == null) {
            instance = new RedPacketManager();
            PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.RED_PACKET);
            instance.token = prefs.getString("token", null);
            instance.promotionId = prefs.getString("promotion_id", null);
        }
        return instance;
    }

    /**
     * A promotion answer was applied (RedPacketPromotionCallback): its token is kept beside the promotion
     * id the callback keeps, so the balance page still opens after a restart.
     */
    public void notifyConfigChanged() {
        PrefFile.MmkvPreferences.MmkvEditor editor = App.cookieManager(PrefFile.RED_PACKET).new MmkvEditor();
        editor.put("token", token);
        editor.commitChanges(true);
    }

    /** The popup the config holds under the given style key ("banner", "share_popup_2", ...), or null. */
    @Nullable
    public static PopupInfo findPopupInfo(@Nullable PopupConfig config, @NonNull String key) {
        if (config == null) {
            return null;
        }
        Object info = config.extras.get(key);
        return info instanceof PopupInfo ? (PopupInfo) info : null;
    }

    /**
     * The "my balance" page of the promotion on the news host, signed with the promotion token; null
     * while no promotion token or no news hosts are known.
     */
    @Nullable
    public String getBalanceUrl() {
        FeedEndpoint hosts = new NewsFeedStore(App.appContext).getHosts();
        if (hosts == null || token == null || token.isEmpty()) {
            return null;
        }
        java.net.URL base = hosts.articleDetailUrl;
        return new android.net.Uri.Builder().scheme(base.getProtocol()).encodedAuthority(base.getAuthority())
                .appendEncodedPath("redpacket/balance")
                .appendQueryParameter("token", token)
                .appendQueryParameter("language", hosts.languageRegion.language)
                .appendQueryParameter("country", hosts.languageRegion.country)
                .build().toString();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Counts a share of the promotion per kind (1: system share sheet, 2: straight to an app) and its time. */
    public void recordShare(int kind) {
        PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.RED_PACKET);
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.putInt("share_count_" + kind, prefs.getInt("share_count_" + kind, 0) + 1);
        editor.putLong("last_share_time", System.currentTimeMillis());
        editor.commitChanges(true);
    }
}
