package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The reports a top news article stands for: the ids of the articles aggregated under it, as the
 * article's extended fields list them ("aggregated_ids"). A card of such an article counts as seen
 * for the rows shown below it.
 */
public final class ArticleAggregation {
    @Nullable
    public final List<String> aggregatedIds;

    public ArticleAggregation(@Nullable List<String> aggregatedIds) {
        this.aggregatedIds = aggregatedIds;
    }

    /** Null when the extended fields name no aggregated ids. */
    @Nullable
    public static ArticleAggregation from(@Nullable ExtendedFieldsInfo extendedFields) {
        JSONArray ids = extendedFields == null ? null : extendedFields.json.optJSONArray("aggregated_ids");
        if (ids == null || ids.length() == 0) {
            return null;
        }
        List<String> list = new ArrayList<>(ids.length());
        for (int i = 0; i < ids.length(); i++) {
            String id = ids.optString(i);
            if (!id.isEmpty()) {
                list.add(id);
            }
        }
        return new ArticleAggregation(list);
    }
}
