package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Turns the JSON replies of the social server ({"data": ..., "next_page_key": ...}) into results. */
public final class ResponseParsers {
    private static final Map<String, JsonParser3.TypedJsonParser<?>> POST_PARSERS = new HashMap<>();

    private ResponseParsers() {
    }

    /** A parser of one whole server reply. */
    public interface Parser<T> {
        T parse(@NonNull JSONObject response) throws JSONException;
    }

    /** Makes a post type known to {@link PostList}, under the type its parser reports. */
    public static void register(@NonNull JsonParser3.TypedJsonParser<?> parser) {
        synchronized (POST_PARSERS) {
            POST_PARSERS.put(parser.getType(), parser);
        }
    }

    @NonNull
    static LoadMoreInfo paging(@NonNull JSONObject response) {
        String key = response.optString("next_page_key", null);
        boolean more = response.optBoolean("has_more", key != null && !key.isEmpty());
        return new LoadMoreInfo(response.optInt("count"), key, more);
    }

    @NonNull
    static JSONArray dataArray(@NonNull JSONObject response) throws JSONException {
        Object data = response.opt("data");
        if (data instanceof JSONObject) {
            JSONArray items = ((JSONObject) data).optJSONArray("items");
            return items != null ? items : new JSONArray();
        }
        return data instanceof JSONArray ? (JSONArray) data : new JSONArray();
    }

    /** The reply's "data" object, read by an item parser. */
    public static final class Item<T> implements Parser<T> {
        @NonNull
        public final JsonParser3<T> parser;

        public Item(@NonNull JsonParser3<T> parser) {
            this.parser = parser;
        }

        @Override
        public T parse(@NonNull JSONObject response) throws JSONException {
            return parser.parse(response.getJSONObject("data"));
        }
    }

    /** The reply's list of items, with the paging state for the next page. */
    public static final class Items<T> implements Parser<HotRepliesResponse<T>> {
        @NonNull
        public final JsonParser3<T> parser;

        public Items(@NonNull JsonParser3<T> parser) {
            this.parser = parser;
        }

        @Override
        public HotRepliesResponse<T> parse(@NonNull JSONObject response) throws JSONException {
            JSONArray array = dataArray(response);
            List<T> items = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                items.add(parser.parse(array.getJSONObject(i)));
            }
            return new HotRepliesResponse<>(items, paging(response), response.optInt("total", items.size()));
        }
    }

    /** A list of posts of mixed types; each is read by the parser registered for its "type". */
    public static final class PostList implements Parser<HotRepliesResponse<Object>> {
        @Override
        public HotRepliesResponse<Object> parse(@NonNull JSONObject response) throws JSONException {
            JSONArray array = dataArray(response);
            List<Object> posts = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                JsonParser3.TypedJsonParser<?> parser;
                synchronized (POST_PARSERS) {
                    parser = POST_PARSERS.get(json.optString("type"));
                }
                if (parser != null) {
                    posts.add(parser.parse(json));
                }
            }
            return new HotRepliesResponse<>(posts, paging(response), response.optInt("total", posts.size()));
        }
    }

    /** For requests whose reply carries nothing: a reply that parses is a success. */
    public static final class Ignore implements Parser<Boolean> {
        @Override
        public Boolean parse(@NonNull JSONObject response) {
            return response.optInt("code", 0) == 0;
        }
    }
}
