package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * User JS rules of the news config: per rule type, a style value, the domains it skips and the
 * per-domain entries. The config is a JSON object whose "user_js" object maps each type's name
 * to {"value", "excluded_domains": [..], "entries": [{"domain", "url", "value"}]}.
 */
public final class UserJsRules {

    public enum RuleType {
        COOKIE_DIALOG("cookie_dialog", "block_cookie_dialog", false);

        @NonNull
        public final String name;
        @NonNull
        public final String settingKey;
        @NonNull
        public final String cssKey;
        @NonNull
        public final String scriptKey;
        private final boolean special;

        RuleType(@NonNull String name, @NonNull String settingKey, boolean special) {
            this.name = name;
            this.settingKey = settingKey;
            this.cssKey = "user_js_" + name + "_css";
            this.scriptKey = "user_js_" + name + "_script";
            this.special = special;
        }

        public boolean isEnabled() {
            return AppSettings.get().getBoolean(settingKey);
        }

        public boolean isSpecial() {
            return special;
        }
    }

    public static final class RuleSet {
        @Nullable
        public final String value;
        @Nullable
        public final Set<String> domains;
        @Nullable
        public final Set<RuleEntry> entries;

        public RuleSet(@Nullable String value, @Nullable Set<String> domains, @Nullable Set<RuleEntry> entries) {
            this.value = value;
            this.domains = domains;
            this.entries = entries;
        }
    }

    @NonNull
    public final EnumMap<RuleType, RuleSet> ruleSets = new EnumMap<>(RuleType.class);

    /** Null when the stream holds no valid config or no user JS rules. */
    @Nullable
    public static UserJsRules read(@NonNull InputStream in) throws IOException {
        String text = new String(CloseQuietly.readBytes(in), StandardCharsets.UTF_8);
        try {
            JSONObject userJs = new JSONObject(text).optJSONObject("user_js");
            if (userJs == null) return null;
            UserJsRules rules = new UserJsRules();
            for (RuleType type : RuleType.values()) {
                JSONObject set = userJs.optJSONObject(type.name);
                if (set == null) continue;
                Set<String> domains = null;
                JSONArray domainArray = set.optJSONArray("excluded_domains");
                if (domainArray != null) {
                    domains = new HashSet<>();
                    for (int i = 0; i < domainArray.length(); i++) domains.add(domainArray.getString(i));
                }
                Set<RuleEntry> entries = null;
                JSONArray entryArray = set.optJSONArray("entries");
                if (entryArray != null) {
                    entries = new LinkedHashSet<>();
                    for (int i = 0; i < entryArray.length(); i++) {
                        JSONObject entry = entryArray.getJSONObject(i);
                        entries.add(new RuleEntry(entry.getString("domain"), entry.optString("url", null), entry.optString("value", null)));
                    }
                }
                rules.ruleSets.put(type, new RuleSet(set.optString("value", null), domains, entries));
            }
            return rules;
        } catch (JSONException e) {
            return null;
        }
    }
}
