package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/** The users the server suggests next to a clip. */
public final class RelatedUsersData {
    /** Reads the "users" array; registered as the "recommend_users" post of mixed post lists. */
    public static final JsonParser3.TypedJsonParser<RelatedUsersData> PARSER = new JsonParser3.TypedJsonParser<RelatedUsersData>() {
        @Override
        public RelatedUsersData parse(@NonNull org.json.JSONObject json) throws org.json.JSONException {
            org.json.JSONArray array = json.optJSONArray("users");
            ArrayList<UserInfo> users = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                users.add(UserInfo.PARSER.parse(array.getJSONObject(i)));
            }
            return new RelatedUsersData(users);
        }

        @Override
        @NonNull
        public String getType() {
            return "recommend_users";
        }
    };

    @NonNull
    public final ArrayList<UserInfo> users;

    public RelatedUsersData(@NonNull ArrayList<UserInfo> users) {
        this.users = users;
    }
}
