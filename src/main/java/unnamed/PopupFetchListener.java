package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.notifications.EnableSystemNotificationPrompt;
import com.opera.android.notifications.SystemNotificationPrompter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the local news of the notification popup (prompt style 3) to the prompter. A prompt held
 * back for want of them is shown again: with the news, or, when the fetch failed, as the generic
 * dialog.
 */
public final class PopupFetchListener extends BaseResponseHandler {
    @NonNull
    public final SystemNotificationPrompter prompter;

    public PopupFetchListener(@NonNull SystemNotificationPrompter prompter) {
        this.prompter = prompter;
    }

    @Override
    public void onResponse(@NonNull HttpResponse response, @NonNull JSONObject json) throws JSONException {
        JSONArray array = json.optJSONArray("items");
        List<LocalNewsData.Item> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            JSONArray images = item.optJSONArray("images");
            List<String> imageUrls = null;
            if (images != null) {
                imageUrls = new ArrayList<>(images.length());
                for (int j = 0; j < images.length(); j++) imageUrls.add(images.getString(j));
            }
            items.add(new LocalNewsData.Item(item.optString("title", null), imageUrls));
        }
        prompter.newsData = new LocalNewsData(items);
        showDeferred();
    }

    @Override
    public void onFailure(@NonNull String message, boolean badJson) {
        prompter.newsData = null;
        showDeferred();
    }

    private void showDeferred() {
        if (prompter.deferred) {
            prompter.showPrompt(EnableSystemNotificationPrompt.PromptKind.NORMAL, false);
        }
    }
}
