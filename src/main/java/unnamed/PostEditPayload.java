/*
 * Carries the fields of a post being edited and turns them into the JSON body sent for it. toJson
 * writes each part only when it is present. It pairs uploaded media with menuEntries by position
 * to add their server id and url. getType tags the item as post-edit.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PostEditPayload implements TypedItem {

    public static final JsonConverter CONVERTER = new JsonConverter(7);
    public static final MultiTypeBridge BRIDGE = new MultiTypeBridge(9);

    @Nullable
    public String postId;

    @Nullable
    public PostGroup group;

    @NonNull
    public String description;

    @NonNull
    public List<String> mentionedUserIds;

    @Nullable
    public List<MediaAttachment.ImageAttachment> pictures;

    @Nullable
    public MediaAttachment.VideoAttachment video;

    @Nullable
    public MediaAttachment.ImageAttachment thumbnail;

    /** Number of poll choices; 0 for a post without a poll. */
    public int voteCount;

    @Nullable
    public ArrayList voteChoices;

    @Nullable
    public OpenGraphData reference;

    @Nullable
    public String referenceType;

    @Nullable
    public String innerType;

    @Nullable
    public String innerId;

    @Nullable
    public OriginalCommentInfo originalComment;

    @Nullable
    public List<String> tagIds;


    /**
     * The no-argument constructor starts with an empty description and an empty mention list,
     * which toJson reads without null checks.
     */
    public PostEditPayload() {
        description = "";
        mentionedUserIds = new ArrayList<>();
    }

    /**
     * menuEntries pairs with the uploaded media by position, supplying each item's id and
     * url (subLabel).
     */
    public static JSONObject toJson(@NonNull PostEditPayload payload, @NonNull List<MenuEntry> menuEntries) throws JSONException {
        JSONObject localJSONObject = new JSONObject();
        if (payload.group != null) {
            localJSONObject.put("group_id", payload.group.id);
        }
        localJSONObject.put("description", payload.description);
        List<String> ids = payload.mentionedUserIds;
        // An empty mention list leaves out mentioned_user_ids entirely.
        if (!ids.isEmpty()) {
            JSONArray jSONArray = new JSONArray();
            for (int i = 0; i < ids.size(); i++) {
                jSONArray.put(ids.get(i));
            }
            localJSONObject.put("mentioned_user_ids", jSONArray);
        }
        List<MediaAttachment.ImageAttachment> images = payload.pictures;
        // Pictures are written only when their count equals that of menuEntries; with 3 pictures
        // and 2 entries, no pics key is written at all.
        if (images != null && !images.isEmpty() && payload.pictures.size() == menuEntries.size()) {
            JSONArray picsArray = new JSONArray();
            for (int i = 0; i < payload.pictures.size(); i++) {
                MediaAttachment.ImageAttachment model = payload.pictures.get(i);
                MenuEntry entry = menuEntries.get(i);
                JSONObject pic = new JSONObject();
                pic.put("uri", model.imageUri.toString());
                pic.put("path", model.file.getPath());
                pic.put("size", model.size);
                pic.put("format", model.imageFormat);
                pic.put("width", model.width);
                pic.put("height", model.height);
                pic.put("type", "media-image");
                pic.put("id", entry.id);
                pic.put("url", entry.subLabel);
                picsArray.put(pic);
            }
            localJSONObject.put("pics", picsArray);
        }
        // A video needs its thumbnail and exactly two entries: entry 0 supplies the video id and
        // url, and entry 1 supplies the thumbnail's.
        if (payload.video != null && payload.thumbnail != null && menuEntries.size() == 2) {
            MediaAttachment.VideoAttachment videoModel = payload.video;
            MediaAttachment.ImageAttachment thumbnailModel = payload.thumbnail;
            MenuEntry videoEntry = menuEntries.get(0);
            MenuEntry thumbnailEntry = menuEntries.get(1);
            // The video's own fields come from its JSON_WRITER; the ids and the nested thumbnail
            // object are added on top.
            JSONObject videoObj = MediaAttachment.VideoAttachment.JSON_WRITER.toJson(videoModel);
            videoObj.put("video_id", videoEntry.id);
            videoObj.put("url", videoEntry.subLabel);
            JSONObject thumbnailObj = new JSONObject();
            thumbnailObj.put("uri", thumbnailModel.imageUri.toString());
            thumbnailObj.put("path", thumbnailModel.file.getPath());
            thumbnailObj.put("size", thumbnailModel.size);
            thumbnailObj.put("format", thumbnailModel.imageFormat);
            thumbnailObj.put("width", thumbnailModel.width);
            thumbnailObj.put("height", thumbnailModel.height);
            thumbnailObj.put("type", "media-image");
            thumbnailObj.put("id", thumbnailEntry.id);
            thumbnailObj.put("url", thumbnailEntry.subLabel);
            videoObj.put("thumbnail", thumbnailObj);
            localJSONObject.put("video", videoObj);
        }
        ArrayList votes = payload.voteChoices;
        // Choices are written only when there are at least two; a single choice, like none, omits
        // vote_choices. voteCount itself is never written.
        if (votes != null && votes.size() >= 2) {
            JSONArray voteChoicesArray = new JSONArray();
            for (int i = 0; i < payload.voteChoices.size(); i++) {
                JSONObject choice = new JSONObject();
                // Each choice becomes an object with one choice_content key holding the list
                // element.
                choice.put("choice_content", payload.voteChoices.get(i));
                voteChoicesArray.put(choice);
            }
            localJSONObject.put("vote_choices", voteChoicesArray);
        }
        if (payload.tagIds != null && payload.tagIds.size() > 0) {
            // An empty or missing tag list leaves out tag_ids.
            localJSONObject.put("tag_ids", new JSONArray(payload.tagIds));
        }
        if (payload.reference != null) {
            JSONObject refObj = OpenGraphData.JSON_WRITER.toJson(payload.reference);
            // org.json removes a key put with a null value, so a missing reference type, inner
            // type or inner id simply leaves that key out.
            refObj.put("reference_type", payload.referenceType);
            refObj.put("inner_type", payload.innerType);
            refObj.put("inner_id", payload.innerId);
            localJSONObject.put("reference", refObj);
        }
        OriginalCommentInfo comment = payload.originalComment;
        if (comment != null) {
            // The original comment's ids are nested under original_comment_info.
            JSONObject commentInfo = new JSONObject();
            commentInfo.put("original_news_entry_id", comment.entryId);
            commentInfo.put("original_news_type", comment.newsType);
            commentInfo.put("original_comment_id", comment.commentId);
            localJSONObject.put("original_comment_info", commentInfo);
        }
        return localJSONObject;
    }

    @NonNull
    @Override
    public final String getType() {
        // A fixed type tag for this item kind, independent of the field values.
        return "post-edit";
    }

    /**
     * Unlike the no-argument constructor, this one sets no field, so description and
     * mentionedUserIds must be assigned before toJson reads them.
     */
    public PostEditPayload(int i) {
    }
}
