/*
 * Immutable reward description built from a JSON object by fromJson. status, brandIconUrl, title,
 * description, rewardedDescription and type are required, and getInt or getString throws
 * JSONException when any is absent; every other field is optional with a default. Several fields
 * are read from keys whose names differ from the field names.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardInfo {
    public final int status;
    @NonNull
    public final String brandIconUrl;
    @NonNull
    public final String title;
    @NonNull
    public final String description;
    @Nullable
    public final String rewardDetailIconUrl;
    @Nullable
    public final String rewardProvider;
    @Nullable
    public final String rewardContent;
    /**
     * Read from the loginButton key, defaulting to an empty string.
     */
    @NonNull
    public final String loginButtonText;
    /**
     * Read from the unLoginButton key, with the same default.
     */
    @NonNull
    public final String unLoginButtonText;
    @Nullable
    public final String rewardEntryUrl;
    @Nullable
    public final String rewardedIconUrl;
    @NonNull
    public final String rewardedDescription;
    /**
     * Defaults to an empty string when the key is absent.
     */
    @NonNull
    public final String userActionUrl;
    @Nullable
    public final String rewardBgUrl;
    public final int type;
    /**
     * 0 when the key is absent.
     */
    public final int rewardIconPosition;
    /**
     * -1 when the key is absent, which keeps a missing count apart from a count of zero.
     */
    public final int remainedShakeTimes;

    public RewardInfo(int status, @NonNull String brandIconUrl, @NonNull String title, @NonNull String description, @Nullable String rewardDetailIconUrl, @Nullable String rewardProvider, @Nullable String rewardContent, @NonNull String loginButtonText, @NonNull String unLoginButtonText, @Nullable String rewardEntryUrl, @Nullable String rewardedIconUrl, @NonNull String rewardedDescription, @NonNull String userActionUrl, @Nullable String rewardBgUrl, int type, int rewardIconPosition, int remainedShakeTimes) {
        this.status = status;
        this.brandIconUrl = brandIconUrl;
        this.title = title;
        this.description = description;
        this.rewardDetailIconUrl = rewardDetailIconUrl;
        this.rewardProvider = rewardProvider;
        this.rewardContent = rewardContent;
        this.loginButtonText = loginButtonText;
        this.unLoginButtonText = unLoginButtonText;
        this.rewardEntryUrl = rewardEntryUrl;
        this.rewardedIconUrl = rewardedIconUrl;
        this.rewardedDescription = rewardedDescription;
        this.userActionUrl = userActionUrl;
        this.rewardBgUrl = rewardBgUrl;
        this.type = type;
        this.rewardIconPosition = rewardIconPosition;
        this.remainedShakeTimes = remainedShakeTimes;
    }

    @NonNull
    public static RewardInfo fromJson(@NonNull JSONObject jSONObject) throws JSONException {
        return new RewardInfo(
                jSONObject.getInt("status"),
                jSONObject.getString("brandIconUrl"),
                jSONObject.getString("title"),
                jSONObject.getString("description"),
                jSONObject.optString("rewardDetailIconUrl", null),
                jSONObject.optString("rewardProvider", null),
                jSONObject.optString("rewardContent", null),
                jSONObject.optString("loginButton", ""),
                jSONObject.optString("unLoginButton", ""),
                jSONObject.optString("rewardEntryUrl", null),
                jSONObject.optString("rewardedIconUrl", null),
                jSONObject.getString("rewardedDescription"),
                jSONObject.optString("userActionUrl", ""),
                jSONObject.optString("rewardBgUrl", null),
                jSONObject.getInt("type"),
                jSONObject.optInt("rewardIconPosition"),
                jSONObject.optInt("remainedShakeTimes", -1)
        );
    }
}
