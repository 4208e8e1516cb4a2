package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One search suggestion row: its text (an article title, a keyword, a publisher name), the query
 * it was suggested for, the tag of the list that offers it and the source it comes from.
 */
public class SuggestionItem extends TextItem {
	/** Assigned once at class load, so every suggestion row shares it. */
	public static final int viewType = RequestCodes2.nextRequestCode(null);
	@Nullable
	public final String query;
	@NonNull
	public final String tag;
	@Nullable
	public final String sourceName;

	public SuggestionItem(@Nullable String text, @Nullable String query, @NonNull String tag, @Nullable String sourceName) {
		super(text);
		this.query = query;
		this.tag = tag;
		this.sourceName = sourceName;
	}

	@Override
	public int getViewType() {
		return viewType;
	}
}
