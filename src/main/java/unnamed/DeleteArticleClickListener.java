package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * The "yes" button of the delete-my-article prompt on the publisher (we-media) page: closes the
 * prompt and takes the article's row out of the page's list.
 * NOTE: the server request that deletes the article (whose success MultiCallback reports as
 * "delete_my_wemedia_article_success") has no FeedHost method yet; only the local row is removed.
 */
public final class DeleteArticleClickListener implements DialogInterface.OnClickListener {
    @NonNull
    public final PublisherFeedFragment fragment;
    @NonNull
    public final NewsItem article;
    @NonNull
    public final ListItem2<?> listItem;

    public DeleteArticleClickListener(@NonNull PublisherFeedFragment fragment, @NonNull NewsItem article,
            @NonNull ListItem2<?> listItem) {
        this.fragment = fragment;
        this.article = article;
        this.listItem = listItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.getItemList().remove(listItem);
    }
}
