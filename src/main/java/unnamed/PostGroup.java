/*
 * Immutable post group item with its JSON round trip. JSON_PARSER builds the group fields from
 * JSON, and JSON_DESERIALIZER_FACTORY then fills in the base Item fields and tags the result as
 * type group. JSON_SERIALIZER writes the group fields back under the same keys the parser reads,
 * with each image field as a nested object.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class PostGroup extends Item
{
    /**
     * Shared stateless parser; the deserializer below delegates to it.
     */
    public static final PostGroupParser JSON_PARSER;
    public static final JsonSerializer JSON_SERIALIZER;
    public static final JsonParser3.TypedJsonParser JSON_DESERIALIZER_FACTORY;
    @NonNull
    public final String id;
    @Nullable
    public final String title;
    @NonNull
    public final String name;
    @NonNull
    public final String description;
    @Nullable
    public final AuthorInfo thumbnail;
    @Nullable
    public final AuthorInfo discoverThumbnail;
    @Nullable
    public final AuthorInfo cover;
    public final int postCount;
    public final int heat;
    public final int createTime;
    @Nullable
    public final String discoverInfo;

    static {
        JSON_PARSER = new PostGroupParser();
        // Writes only the fields declared in this class; fields inherited from Item are not
        // written.
        JSON_SERIALIZER = new JsonSerializer() {
            @Override
            public final JSONObject toJson(@NonNull final Object o) throws JSONException {
                final PostGroup postGroup = (PostGroup)o;
                final JSONObject jsonObject = new JSONObject();
                // The key literal is never empty, so this check always passes and each plain field
                // is written every time.
                if (!TextUtils.isEmpty("id")) {
                    jsonObject.put("id", postGroup.id);
                }
                if (!TextUtils.isEmpty("title")) {
                    // org.json's put removes the key for a null value, so a null title leaves no
                    // title key at all.
                    jsonObject.put("title", postGroup.title);
                }
                if (!TextUtils.isEmpty("name")) {
                    jsonObject.put("name", postGroup.name);
                }
                if (!TextUtils.isEmpty("description")) {
                    jsonObject.put("description", postGroup.description);
                }
                final AuthorInfo thumbnail = postGroup.thumbnail;
                // An absent image writes no key; a present one becomes a nested object holding its
                // id, width, height, URL, format, preview URL and caption.
                if (thumbnail != null && !TextUtils.isEmpty("thumbnail")) {
                    final JSONObject thumbnailJson = new JSONObject();
                    thumbnailJson.put("id", thumbnail.id);
                    thumbnailJson.put("width", thumbnail.width);
                    thumbnailJson.put("height", thumbnail.height);
                    thumbnailJson.put("url", thumbnail.url);
                    thumbnailJson.put("format", thumbnail.format);
                    thumbnailJson.put("preview_url", thumbnail.previewUrl);
                    thumbnailJson.put("caption", thumbnail.caption);
                    jsonObject.put("thumbnail", thumbnailJson);
                }
                final AuthorInfo discoverThumbnail = postGroup.discoverThumbnail;
                // Same nested layout as the thumbnail, under discover_thumbnail.
                if (discoverThumbnail != null && !TextUtils.isEmpty("discover_thumbnail")) {
                    final JSONObject discoverThumbnailJson = new JSONObject();
                    discoverThumbnailJson.put("id", discoverThumbnail.id);
                    discoverThumbnailJson.put("width", discoverThumbnail.width);
                    discoverThumbnailJson.put("height", discoverThumbnail.height);
                    discoverThumbnailJson.put("url", discoverThumbnail.url);
                    discoverThumbnailJson.put("format", discoverThumbnail.format);
                    discoverThumbnailJson.put("preview_url", discoverThumbnail.previewUrl);
                    discoverThumbnailJson.put("caption", discoverThumbnail.caption);
                    jsonObject.put("discover_thumbnail", discoverThumbnailJson);
                }
                final AuthorInfo cover = postGroup.cover;
                // Same nested layout again, under cover.
                if (cover != null && !TextUtils.isEmpty("cover")) {
                    final JSONObject coverJson = new JSONObject();
                    coverJson.put("id", cover.id);
                    coverJson.put("width", cover.width);
                    coverJson.put("height", cover.height);
                    coverJson.put("url", cover.url);
                    coverJson.put("format", cover.format);
                    coverJson.put("preview_url", cover.previewUrl);
                    coverJson.put("caption", cover.caption);
                    jsonObject.put("cover", coverJson);
                }
                if (!TextUtils.isEmpty("post_count")) {
                    // Ints are written as numbers; the parser reads them back with optInt, which
                    // gives 0 where a key is missing.
                    jsonObject.put("post_count", postGroup.postCount);
                }
                if (!TextUtils.isEmpty("heat")) {
                    jsonObject.put("heat", postGroup.heat);
                }
                if (!TextUtils.isEmpty("create_time")) {
                    jsonObject.put("create_time", postGroup.createTime);
                }
                if (!TextUtils.isEmpty("discover_info")) {
                    // A null discoverInfo drops this key, as with title.
                    jsonObject.put("discover_info", postGroup.discoverInfo);
                }
                return jsonObject;
            }
        };
        JSON_DESERIALIZER_FACTORY = new JsonParser3.TypedJsonParser() {
            @Override
            @NonNull
            public final Object parse(@NonNull final JSONObject jsonObject) throws JSONException {
                // The group fields come from the shared parser, which throws JSONException on a
                // missing or empty id; the base Item fields are then filled in on that same
                // object.
                final Item postGroup = (PostGroup)PostGroup.JSON_PARSER.parse(jsonObject);
                postGroup.parseBase(jsonObject);
                return postGroup;
            }

            @Override
            @NonNull
            public final String getType() {
                // Type name reported for the items this deserializer builds.
                return "group";
            }
        };
    }

    public PostGroup(@NonNull final String id, @Nullable final String title, @NonNull final String name, @NonNull final String description, @Nullable final AuthorInfo thumbnail, @Nullable final AuthorInfo discoverThumbnail, @Nullable final AuthorInfo cover, final int postCount, final int heat, final int createTime, @Nullable final String discoverInfo, @Nullable final String categoryId, @Nullable final String logo1, @Nullable final String logo2) {
        // Stores the arguments as given, with no checks, so the parser is where an empty id is
        // rejected.
        this.id = id;
        this.description = description;
        this.title = title;
        this.name = name;
        this.thumbnail = thumbnail;
        this.discoverThumbnail = discoverThumbnail;
        this.cover = cover;
        this.postCount = postCount;
        this.heat = heat;
        this.createTime = createTime;
        this.discoverInfo = discoverInfo;
    }

    /**
     * Copies every field, but the three image objects are shared with the source rather than
     * duplicated.
     */
    public PostGroup(@NonNull final PostGroup postGroup) {
        this.id = postGroup.id;
        this.description = postGroup.description;
        this.title = postGroup.title;
        this.name = postGroup.name;
        this.thumbnail = postGroup.thumbnail;
        this.discoverThumbnail = postGroup.discoverThumbnail;
        this.cover = postGroup.cover;
        this.postCount = postGroup.postCount;
        this.heat = postGroup.heat;
        this.createTime = postGroup.createTime;
        this.discoverInfo = postGroup.discoverInfo;
    }
}
