package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one entry of the social message and activity lists ("social/v1/message/list",
 * "social/v1/message/activity/list") into a {@link NotificationRecord}: "type" names its kind, "id" its row,
 * "source" the feed it came from, and the item follows the kind, read by the parsers of those items.
 */
public final class NotificationRecordParser implements JsonParser3<NotificationRecord<?>> {
    public static final NotificationRecordParser PARSER = new NotificationRecordParser();

    @Override
    public NotificationRecord<?> parse(@NonNull JSONObject json) throws JSONException {
        String type = json.optString("type");
        NotificationRecord.Kind kind = NotificationRecord.Kind.News;
        for (NotificationRecord.Kind k : NotificationRecord.Kind.values()) {
            if (k.name().equalsIgnoreCase(type)) {
                kind = k;
            }
        }
        String id = json.optString("id");
        String source = json.optString("source", null);
        Object item = null;
        JSONObject news = json.optJSONObject("news");
        JSONObject user = json.optJSONObject("user");
        switch (kind) {
            case News:
                item = news != null ? NewsItem.PARSER.parse(news) : null;
                break;
            case Comment: {
                NotificationComment comment = new NotificationComment(news != null ? (NewsItem) NewsItem.PARSER.parse(news) : null,
                        json.optString("comment_id", null), json.optString("parent_id", null));
                comment.user = user != null ? UserInfo.PARSER.parse(user) : null;
                comment.sourceKey = source;
                item = comment;
                break;
            }
            case User:
                item = user != null ? UserInfo.PARSER.parse(user) : null;
                break;
            case Clip:
            case Squad:
                item = new ClipNotification(json.optString("feed_id", null), json.optString("post_id", null));
                break;
        }
        return new NotificationRecord<>(kind, id, item, source);
    }
}
