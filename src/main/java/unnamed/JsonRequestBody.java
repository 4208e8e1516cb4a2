/*
 * JSON request whose body is built each time getBody runs. It serializes the owner's content
 * reference, or uses an empty string when there is none, then passes the result through
 * FeedRequest2.mergePoliticalPrefs.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class JsonRequestBody extends JsonRequest {

    public final FeedItemAction owner;

    public JsonRequestBody(FeedItemAction itemAction, String name) {
        super(name, "application/json", "");
        this.owner = itemAction;
    }

    @Override
    @Nullable
    public final String getBody() {
        final FeedItemAction action = this.owner;
        ContentRef contentRef = action.contentRef;
        String arr = "";
        if (contentRef != null) {
            arr = action.item.serializer.serialize(contentRef, true, true);
        }
        return FeedRequest2.mergePoliticalPrefs(arr);
    }
}
