package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads a feed answer ({request_id, articles[]}) into the RSS carousel's cards, one per article, in order. */
public final class RssParser {
    @NonNull
    public List<FeedItem2> parse(@Nullable byte[] body) throws JSONException {
        List<FeedItem2> cards = new ArrayList<>();
        if (body == null) {
            return cards;
        }
        JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
        for (ResponseEntry entry : ResponseEntry.parseAll(json.optJSONArray("articles"))) {
            cards.add(new Card(entry));
        }
        return cards;
    }

    /** One article of an RSS carousel. */
    public static final class Card extends FeedItem2 {
        public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

        @NonNull
        public final ResponseEntry entry;

        public Card(@NonNull ResponseEntry entry) {
            this.entry = entry;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }
}
