package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A news feed article push (action type 7, action "SHOW_NEWSFEED_ARTICLE"): the article action
 * with the feed's tracking fields (recommend type, hot topic, category, infra feedback), and
 * popup when it was opened from the push pop-up ("from_news_popup").
 */
public class NewsArticleIntent extends NewsArticleAction {
    @NonNull
    public final String recommendType;
    @NonNull
    public final String hotTopic;
    @NonNull
    public final String category;
    @NonNull
    public final String infraFeedback;
    public final boolean popup;

    public NewsArticleIntent(@NonNull Context context, @NonNull Bundle data) throws IllegalArgumentException {
        super(context, data);
        recommendType = data.getString("newsfeed_recommend_type", "");
        hotTopic = data.getString("newsfeed_hot_topic", "");
        category = data.getString("newsfeed_category", "");
        infraFeedback = data.getString("newsfeed_infra_feedback", "");
        popup = data.getBoolean("from_news_popup");
    }

    /** The article opened from the news bar. */
    public final boolean getNewsBar() {
        return getNews_bar();
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context) {
        return buildIntent(context, 10, "com.opera.android.action.SHOW_NEWSFEED_ARTICLE");
    }

    @NonNull
    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putString("newsfeed_recommend_type", recommendType);
        bundle.putString("newsfeed_hot_topic", hotTopic);
        bundle.putString("newsfeed_category", category);
        bundle.putString("newsfeed_infra_feedback", infraFeedback);
        bundle.putBoolean("from_news_popup", popup);
        return bundle;
    }

    @Override
    public int getActionType() {
        return 7;
    }

    @Override
    public void writeTo(@NonNull DataOutputStream out) throws IOException {
        super.writeTo(out);
        out.writeInt(0);
        out.writeUTF(recommendType);
        out.writeUTF(hotTopic);
        out.writeUTF(category);
        out.writeUTF(infraFeedback);
        out.writeBoolean(popup);
    }

    /** Reads back what writeTo stores, in its order. */
    @NonNull
    public static Bundle readBundle(@NonNull DataInputStream in) throws IOException {
        Bundle bundle = NewsArticleAction.Companion.readBundle(in);
        if (in.readInt() != 0) {
            throw new IOException("Bad news article intent version");
        }
        bundle.putString("newsfeed_recommend_type", in.readUTF());
        bundle.putString("newsfeed_hot_topic", in.readUTF());
        bundle.putString("newsfeed_category", in.readUTF());
        bundle.putString("newsfeed_infra_feedback", in.readUTF());
        bundle.putBoolean("from_news_popup", in.readBoolean());
        return bundle;
    }
}
