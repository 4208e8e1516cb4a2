package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A squad post: the post data with its media (one picture, several pictures, a video or none), a
 * link preview, a poll and the group and topics it is filed under.
 */
public class FeedItem3<T> extends FeedItemData {
    public enum Type {
        VIDEO, IMAGES, IMAGE, ESSAY
    }

    /** The template a post was made with; its comment rows are built for the template's id. */
    public static final class PostTemplate {
        public final int templateId;

        public PostTemplate(int templateId) {
            this.templateId = templateId;
        }
    }

    /**
     * A post of the social server's lists (type "post"): the post data with its media by kind: a "video", several
     * "images", one image, or none (text); its "open_graph" link preview and the "group" it is filed under.
     */
    public static final JsonParser3.TypedJsonParser<FeedItem3<?>> PARSER = new JsonParser3.TypedJsonParser<FeedItem3<?>>() {
        @Override
        public FeedItem3<?> parse(@NonNull JSONObject json) throws JSONException {
            FeedItemData data = (FeedItemData) FeedItemData.PARSER.parse(json);
            OpenGraphData openGraph = json.has("open_graph") ? OpenGraphData.PARSER.parse(json.getJSONObject("open_graph")) : null;
            PostGroup group = json.has("group") ? (PostGroup) PostGroup.JSON_PARSER.parse(json.getJSONObject("group")) : null;
            JSONArray images = json.optJSONArray("images");
            if (json.has("video")) {
                return new FeedItem3<>(data, Video.PARSER.parse(json.getJSONObject("video")), Type.VIDEO, openGraph, null, null, group);
            }
            if (images == null || images.length() == 0) {
                return new FeedItem3<>(data, null, Type.ESSAY, openGraph, null, null, group);
            }
            ArrayList<AuthorInfo> pictures = new ArrayList<>(images.length());
            for (int i = 0; i < images.length(); i++) {
                pictures.add(AuthorInfo.PARSER.parse(images.getJSONObject(i)));
            }
            return pictures.size() == 1 ? new FeedItem3<>(data, pictures.get(0), Type.IMAGE, openGraph, null, null, group)
                    : new FeedItem3<>(data, new ImageList<>(pictures), Type.IMAGES, openGraph, null, null, group);
        }

        @NonNull
        @Override
        public String getType() {
            return "post";
        }
    };

    @Nullable
    public final T media;
    @NonNull
    public final Type type;
    @Nullable
    public final OpenGraphData openGraph;
    @Nullable
    public final PostTagInfo tagInfo;
    @Nullable
    public VoteDetail vote;
    @Nullable
    public final PostGroup group;
    /** A post of this device still being uploaded; it has no server copy yet. */
    public boolean pendingUpload;
    @Nullable
    public String tag;
    public boolean reportable = true;
    /** Shown without its group and comment preview, as in lists of a single group. */
    public boolean collapsed;
    /** The template the post was made with, if any. */
    @Nullable
    public PostTemplate template;

    public FeedItem3(@NonNull FeedItemData data, @Nullable T media, @NonNull Type type, @Nullable OpenGraphData openGraph,
            @Nullable PostTagInfo tagInfo, @Nullable VoteDetail vote, @Nullable PostGroup group) {
        super(data);
        this.media = media;
        this.type = type;
        this.openGraph = openGraph;
        this.tagInfo = tagInfo;
        this.vote = vote;
        this.group = group;
    }

    public final boolean isPoll() {
        return vote != null;
    }

    @Nullable
    public final PostTemplate getTemplate() {
        return template;
    }

    public final boolean isCollapsed() {
        return collapsed;
    }

    /** A video post's video, its media. */
    @Override
    @Nullable
    public Video getVideo() {
        return media instanceof Video ? (Video) media : null;
    }

    /** A post row drawn highlighted: the user's own post while it is still uploading. */
    public final boolean isHighlighted() {
        return pendingUpload;
    }

    /** Takes over the counters, the user's state and the poll from a newer copy of the same post. */
    public final void updateFrom(@NonNull FeedItemData other) {
        copyFrom(other);
        if (other instanceof FeedItem3) {
            vote = ((FeedItem3<?>) other).vote;
        }
    }

    @Override
    @NonNull
    public String getType() {
        return "post";
    }
}
