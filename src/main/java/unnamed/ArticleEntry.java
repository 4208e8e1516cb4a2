package unnamed;

import androidx.annotation.NonNull;

/**
 * A feed entry that stands for one article known only by its id (no full NewsArticle record); an article page
 * (ArticleData.matches) recognises it by that id.
 */
public class ArticleEntry extends FeedEntry {
	@NonNull
	public final String articleId;

	public ArticleEntry(@NonNull String type, @NonNull String articleId) {
		super(type);
		this.articleId = articleId;
	}
}
