package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The social settings kept on this device, in the SOCIAL_SETTINGS preferences: the clip
 * configuration last received from the server, and whether clips may be downloaded over mobile
 * data.
 */
public final class AppServices2 {
    private static final String CLIP_CONFIG_KEY = "clip_config";
    private static final String CELLULAR_DOWNLOAD_KEY = "allow_download_on_cellular";
    @Nullable
    private static AppServices2 instance;

    /** The configuration in memory; ClipConfigCallback replaces it with each one the server sends. */
    @Nullable
    public ClipConfig cachedConfig;

    @NonNull
    public static synchronized AppServices2 getInstance() {
        if (instance == null) {
            instance = new AppServices2();
        }
        return instance;
    }

    /** The clip configuration in memory, else the stored copy; without a readable copy, the defaults. */
    @NonNull
    public synchronized ClipConfig getConfig() {
        if (cachedConfig == null) {
            String stored = prefs().getString(CLIP_CONFIG_KEY, null);
            JSONObject json = new JSONObject();
            if (stored != null) {
                try {
                    json = new JSONObject(stored);
                } catch (JSONException e) {
                    // An unreadable copy counts as none.
                }
            }
            cachedConfig = new ClipConfig(json);
        }
        return cachedConfig;
    }

    /** The playback preset: the clip configuration, whose video quality the players start from. */
    @NonNull
    public ClipConfig getPreset() {
        return getConfig();
    }

    public static boolean isDownloadOnCellularAllowed() {
        return prefs().getBoolean(CELLULAR_DOWNLOAD_KEY, false);
    }

    public static void setDownloadOnCellularAllowed(boolean allowed) {
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs().new MmkvEditor();
        editor.putBoolean(CELLULAR_DOWNLOAD_KEY, allowed);
        editor.commitChanges(true);
    }

    private static final String ACCOUNT_KEY = "social_account";
    @Nullable
    private SocialAccount account;
    private boolean accountLoaded;

    /** The logged-in social account kept on this device (in memory, else the stored copy); null when none is. */
    @Nullable
    public synchronized SocialAccount getAccount() {
        if (!accountLoaded) {
            accountLoaded = true;
            account = readAccount(prefs().getString(ACCOUNT_KEY, null));
        }
        return account;
    }

    @Nullable
    public SocialAccount loadAccount() {
        return getAccount();
    }

    /** Keeps the account, or forgets the stored one when null. */
    public synchronized void setAccount(@Nullable SocialAccount account) {
        this.account = account;
        accountLoaded = true;
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs().new MmkvEditor();
        String json = account == null ? null : writeAccount(account);
        if (json == null)
            editor.remove(ACCOUNT_KEY);
        else
            editor.putString(ACCOUNT_KEY, json);
        editor.commitChanges(true);
    }

    @Nullable
    private static String writeAccount(@NonNull SocialAccount account) {
        try {
            JSONObject json = new JSONObject().put("user_id", account.userId).put("account_type", account.accountType)
                    .put("login_type", account.loginType).put("token", account.token.value)
                    .put("expires_at", account.token.expiresAt);
            SocialUser user = account.user;
            if (user != null) {
                json.put("user", new JSONObject().put("id", user.id).put("name", user.name).put("avatar", user.avatar)
                        .put("followed", user.followed).put("followers", user.followers)
                        .put("type", user.type == SocialUser.Type.Publisher ? "publisher" : "user")
                        .put("verify_type", user.verifyType).put("blocked", user.blocked).put("relation", user.relation));
            }
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    private static SocialAccount readAccount(@Nullable String stored) {
        if (stored == null)
            return null;
        try {
            JSONObject json = new JSONObject(stored);
            JSONObject user = json.optJSONObject("user");
            return new SocialAccount(json.getString("user_id"), json.optString("account_type", null),
                    json.optString("login_type", null),
                    new SocialAccount.AccessToken(json.getString("token"), json.optLong("expires_at")),
                    user == null ? null : SocialUser.PARSER.parse(user));
        } catch (JSONException e) {
            return null;
        }
    }

    /** What the user gets pushed until the server's settings are known: every social notification, no auto-follow. */
    @NonNull
    public static PushSettings defaultPushSettings() {
        PushSettings settings = new PushSettings();
        settings.newFriend = 1;
        settings.follow = 1;
        settings.comment = 1;
        settings.firstComment = 1;
        return settings;
    }

    /** Stores the clip download tasks under key: each clip (ClipPost.SERIALIZER), its two files and its state. */
    public static void saveList(@NonNull String key, @NonNull java.util.List<?> tasks) {
        org.json.JSONArray array = new org.json.JSONArray();
        try {
            for (Object o : tasks) {
                DownloadRequest task = (DownloadRequest) o;
                array.put(new JSONObject().put("clip", ClipPost.SERIALIZER.toJson(task.clip))
                        .put("video", writeEntry(task.videoEntry)).put("cache", writeEntry(task.cacheEntry))
                        .put("playback_position", task.playbackPosition).put("replace", task.replace)
                        .put("status", task.status).put("needs_retry", task.needsRetry));
            }
        } catch (JSONException e) {
            return;
        }
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs().new MmkvEditor();
        editor.putString(key, array.toString());
        editor.commitChanges(true);
    }

    /** The download tasks saveList stored under key; none when nothing (readable) is stored. */
    @NonNull
    public static java.util.ArrayList<DownloadRequest> readTaskList(@NonNull String key) {
        java.util.ArrayList<DownloadRequest> tasks = new java.util.ArrayList<>();
        String stored = prefs().getString(key, null);
        if (stored == null)
            return tasks;
        try {
            org.json.JSONArray array = new org.json.JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                tasks.add(new DownloadRequest((ClipPost) ClipPost.CLIP_PARSER.parse(json.getJSONObject("clip")),
                        readEntry(json.getJSONObject("video")), readEntry(json.getJSONObject("cache")),
                        json.optLong("playback_position"), json.optBoolean("replace"), json.optInt("status"),
                        json.optBoolean("needs_retry")));
            }
        } catch (JSONException e) {
            return tasks;
        }
        return tasks;
    }

    private static JSONObject writeEntry(@NonNull DownloadEntry entry) throws JSONException {
        return new JSONObject().put("uri", entry.uri == null ? null : entry.uri.toString())
                .put("current_size", entry.currentSize).put("total_size", entry.totalSize).put("file_path", entry.filePath);
    }

    private static DownloadEntry readEntry(@NonNull JSONObject json) {
        String uri = json.optString("uri", null);
        return new DownloadEntry(uri == null ? null : android.net.Uri.parse(uri), json.optLong("current_size"),
                json.optLong("total_size"), json.optString("file_path", null));
    }

    @NonNull
    private static PrefFile.MmkvPreferences prefs() {
        return App.cookieManager(PrefFile.SOCIAL_SETTINGS);
    }
}
