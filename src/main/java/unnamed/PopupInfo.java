/*
 * Holds the texts, image URLs, display count and interval of a popup, parsed from JSON by
 * fromJson. Only "style" is required, and it is read just to check that it exists. Every other key
 * is optional: missing texts become empty strings and a missing popup_count or popup_interval
 * becomes 0, through the org.json opt methods. message is the only field that can be reassigned
 * after construction.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class PopupInfo {

    @NonNull
    public final String title;
    @NonNull
    public final String subtitle;
    @NonNull
    public String message;

    @NonNull
    public final String button;
    @NonNull
    public final String button2;

    public final int popupCount;
    public final int popupInterval;

    @NonNull
    public final String bgUrl;

    @NonNull
    public final String icon1Url;
    @NonNull
    public final String icon2Url;

    @NonNull
    public final String description;

    public PopupInfo(@NonNull String title, @NonNull String subtitle, @NonNull String message,
                      @NonNull String button, @NonNull String button2, int popupCount, int popupInterval,
                      @NonNull String bgUrl, @NonNull String icon1Url, @NonNull String icon2Url, @NonNull String description) {
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.button = button;
        this.button2 = button2;
        this.popupCount = popupCount;
        this.popupInterval = popupInterval;
        this.bgUrl = bgUrl;
        this.icon1Url = icon1Url;
        this.icon2Url = icon2Url;
        this.description = description;
    }

    @NonNull
    public static PopupInfo fromJson(@NonNull JSONObject json) throws JSONException {
        // "style" is required; throws JSONException when it is missing
        json.getString("style");

        // The JSON keys button_2 and des fill button2 and description; the arguments must stay in
        // the constructor's parameter order, since every text parameter is a String and the
        // compiler would not catch a swap.
        return new PopupInfo(
                json.optString("title"),
                json.optString("subtitle"),
                json.optString("message"),
                json.optString("button"),
                json.optString("button_2"),
                json.optInt("popup_count"),
                json.optInt("popup_interval"),
                json.optString("bg_url"),
                json.optString("icon1_url"),
                json.optString("icon2_url"),
                json.optString("des")
        );
    }
}
