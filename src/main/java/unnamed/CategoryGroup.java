package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/** A list of news categories (channels) of the category manifest, in manifest order. */
public final class CategoryGroup {
    @NonNull
    public final ArrayList<ChannelInfo> categories;

    public CategoryGroup(@NonNull ArrayList<ChannelInfo> categories) {
        this.categories = categories;
    }

    /** Reads every entry; one malformed entry rejects the whole group. */
    @NonNull
    public static CategoryGroup parse(@NonNull JSONArray array) throws JSONException {
        ArrayList<ChannelInfo> categories = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            categories.add(ChannelInfo.fromJson(array.getJSONObject(i)));
        }
        return new CategoryGroup(categories);
    }
}
