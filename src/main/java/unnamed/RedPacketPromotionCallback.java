/*
 * Turns the server reply to a red packet promotion query into the owner's config, persisted popup
 * limits and card show or hide events. Replies and failures are dropped once the owner's
 * requestVersion differs from the one captured here. A reply stores config and token and announces
 * the query, then either clears the config for priority 2 or records popup limits and the
 * promotion id before choosing which card to show; failures only post an error event.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class RedPacketPromotionCallback extends BaseResponseHandler {

    public final RedPacketManager owner;
    public final int expectedVersion;

    public RedPacketPromotionCallback(RedPacketManager owner, int version) {
        this.owner = owner;
        this.expectedVersion = version;
    }

    @Override
    public final void onResponse(@NonNull HttpResponse request, @NonNull JSONObject jSONObject) throws JSONException {
        // The owner's version moved on after this request, so this reply is ignored.
        if (expectedVersion != owner.requestVersion) return;

        EnumMap<PopupConfig.ShareTarget, String> map = new EnumMap<>(PopupConfig.ShareTarget.class);
        // Only share targets whose style key holds a non-empty string get an image url in the map.
        for (PopupConfig.ShareTarget shareTarget : PopupConfig.ShareTarget.values()) {
            String imgUrl = jSONObject.optString(shareTarget.styleKey);
            if (!TextUtils.isEmpty(imgUrl)) {
                map.put(shareTarget, imgUrl);
            }
        }
        HashMap popups = new HashMap();
        PopupConfig.parsePopups(jSONObject, popups);
        String token = jSONObject.optString("token");
        // status is required: if it is missing getInt throws and nothing has been stored yet; the
        // other fields fall back to opt defaults.
        PopupConfig popupConfig = new PopupConfig(
                jSONObject.getInt("status"),
                token,
                jSONObject.optInt("balance_value"),
                jSONObject.optInt("red_packet_type"),
                jSONObject.optString("promotion_id"),
                jSONObject.optString("share_message"),
                jSONObject.optString("hint"),
                jSONObject.optString("net_err"),
                jSONObject.optInt("invite_users"),
                jSONObject.optInt("banner_index"),
                jSONObject.optInt("balance_interval"),
                popups, map);
        owner.config = popupConfig;
        owner.token = token;
        EventDispatcher2.post(new RedPacketQueryEvent(RedPacketQueryEvent.Type.QUERY));
        // With priority 2 the config is discarded and both cards hidden, skipping all persistence.
        if (popupConfig.priority == 2) {
            owner.config = null;
            EventDispatcher2.post(new RedPacketCardEvent(false, RedPacketCardEvent.Card.RECEIVE_CARD));
            EventDispatcher2.post(new RedPacketCardEvent(false, RedPacketCardEvent.Card.BALANCE_CARD));
            return;
        }
        PrefFile prefFile = PrefFile.RED_PACKET;
        PrefFile.MmkvPreferences.MmkvEditor editor = App.cookieManager(prefFile).new MmkvEditor();
        boolean commit = false;
        // Each parsed popup name with matching info gets its max count and interval saved under
        // keys suffixed with that name; the editor commits once, and only when something was
        // written.
        for (Map.Entry entry : (Set<Map.Entry>) popups.entrySet()) {
            PopupInfo popupInfo = RedPacketManager.findPopupInfo(popupConfig, (String) entry.getKey());
            if (popupInfo != null) {
                editor.putInt("max_popup_count_" + ((String) entry.getKey()), popupInfo.popupCount);
                editor.putInt("popup_interval_" + ((String) entry.getKey()), popupInfo.popupInterval);
                commit = true;
            }
        }
        if (commit) {
            editor.commitChanges(true);
        }
        owner.promotionId = owner.config.url;
        String storedPromotionId = App.cookieManager(prefFile).getString("promotion_id", "");
        String promotionId = owner.promotionId;
        // The promotion id is written only when it is non-null and differs from the stored one.
        if (promotionId != null && !promotionId.equals(storedPromotionId)) {
            String newPromotionId = owner.promotionId;
            PrefFile.MmkvPreferences prefs = App.cookieManager(prefFile);
            PrefFile.MmkvPreferences.MmkvEditor promotionEditor = prefs.new MmkvEditor();

            promotionEditor.put("promotion_id", newPromotionId);
            promotionEditor.commitChanges(true);
        }
        PopupInfo banner = RedPacketManager.findPopupInfo(owner.config, "banner");

        // No banner info, a banner count of zero or less, or priority 5 hides both cards.
        // Otherwise priority 0 shows the receive card, 1 shows the balance card, and any other
        // priority posts no card event; for example priority 1 with a banner count of 3 shows only
        // the balance card.
        if (banner == null || banner.popupCount <= 0 || popupConfig.priority == 5) {
            EventDispatcher2.post(new RedPacketCardEvent(false, RedPacketCardEvent.Card.RECEIVE_CARD));
            EventDispatcher2.post(new RedPacketCardEvent(false, RedPacketCardEvent.Card.BALANCE_CARD));
        } else {
            PopupConfig config = owner.config;
            if (config != null && config.priority == 0) {
                EventDispatcher2.post(new RedPacketCardEvent(true, RedPacketCardEvent.Card.RECEIVE_CARD));
            } else {
                PopupConfig latestConfig = owner.config;
                if (latestConfig != null && latestConfig.priority == 1) {
                    EventDispatcher2.post(new RedPacketCardEvent(true, RedPacketCardEvent.Card.BALANCE_CARD));
                }
            }
        }
        // Runs after all events and writes above, on every path except priority 2.
        owner.notifyConfigChanged();
    }

    @Override
    public final void onFailure(@NonNull String message, boolean canceled) {
        // Stale failures are ignored just like stale replies.
        if (expectedVersion != owner.requestVersion) return;
        EventDispatcher2.post(new RedPacketQueryEvent(RedPacketQueryEvent.Type.QUERY_ERROR));
    }
}
