/*
 * View holder for a horizontal news article card. The constructor styles the ArticleCardView once.
 * onBound fills a CardLayout builder with the title, source text and image placeholder, plus a
 * share count or a publish time through bindMetadata, then binds each part to the built layout and
 * installs it on the card. onUnbound swaps in CardLayout.EMPTY, the attach and detach hooks toggle
 * the card's active flag, and a click marks the article opened before telling the listener.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.utilities.StringUtils;

import java.text.NumberFormat;
import java.util.Date;

public class HorizontalArticleHolder extends ItemViewHolder implements View.OnClickListener
{
    /**
     * Receives a click on a bound article together with the holder that displayed it.
     */
    public interface OnArticleClickListener
    {
        void onArticleClick(@NonNull NewsFeedItem item, @NonNull HorizontalArticleHolder holder);
    }

    @NonNull
    public final OnArticleClickListener listener;
    /**
     * Passed into each CardLayoutBuilder created in onBound; the text layouts read it back from
     * the builder.
     */
    public final boolean highlighted;

    public HorizontalArticleHolder(@NonNull ArticleCardView cardView, @NonNull OnArticleClickListener listener, boolean highlighted) {
        super(cardView);
        this.listener = listener;
        this.highlighted = highlighted;

        final Context context = cardView.getContext();
        final Resources resources = context.getResources();

        cardView.setBackgroundResource(DrawableIds.card_z0_horizontal);
        cardView.setCardBackgroundColor(ContextColors.getColorStateList(cardView.getContext(), ColorIds.theme_bg_card));

        cardView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cardView.setForeground(ContextColors.getDrawable(context, DrawableIds.article_fg));

        // Top, end and bottom padding are a fixed 8dp; only the start padding comes from a
        // dimension resource.
        final int innerPadding = (int) DisplayUtils.dpToPx(8.0F);

        final int startPadding = resources.getDimensionPixelSize(DimenIds.news_feed_card_title_horizontal_padding);

        cardView.padding.set(startPadding, innerPadding, innerPadding, innerPadding);
        cardView.refresh();

        // The holder handles card clicks itself; see onClick.
        cardView.setOnClickListener(this);
    }

    @Nullable
    @Override
    public final FeedItem2 getItem() {
        // Narrows the inherited item to NewsFeedItem, so binding any other FeedItem2 type makes
        // this cast throw ClassCastException.
        return (NewsFeedItem) super.getItem();
    }

    /**
     * Fills the metadata slot from the article's getItemCount2 value. For example, 1234 becomes
     * "1,234" with a share glyph in an English locale, 0 clears both the count and the icon, and
     * -1 shows the local publish date and time instead, or empty text when no date is set.
     */
    public void bindMetadata(@NonNull FeedItem2 item, @NonNull CardLayout.CardLayoutBuilder layout) {
        final NewsFeedItem article = (NewsFeedItem) item;

        final int shareCount = article.getItemCount2();
        final boolean highlighted = layout.highlighted;
        final Context context = layout.context;
        // A negative share count shows the publish time instead
        if (shareCount >= 0) {
            final CardLayout cardLayout = layout.build();
            // Only zero reaches this branch, because negative counts took the other path; it gets
            // empty placeholders for the count and the icon.
            if (shareCount <= 0) {
                cardLayout.shareCountLayout = TextLayout.emptyLayout;
                cardLayout.shareIcon = PlaceholderImageView.EMPTY_INSTANCE;
            } else {
                // The number is formatted with the default locale's grouping separators.
                final String share_count = NumberFormat.getInstance().format(shareCount);
                cardLayout.shareCountLayout = TextLayout.create(context, share_count, TextStyle.defaultStyle(context), highlighted);
                cardLayout.shareIcon = new PlaceholderImageView(context, GlyphIds.glyph_article_share);
            }
        } else {
            final Date publishDate = article.getPublishDate();
            layout.build().timeLayout = TextLayout.create(context,
                    publishDate == null ? "" : StringUtils.getLocalDateAndTime(publishDate.getTime()),
                    TextStyle.defaultStyle(context),
                    highlighted);
        }
    }

    @Override
    public final void onAttachedAndPageSelected() {
        super.onAttachedAndPageSelected();
        final ArticleCardView itemView = (ArticleCardView) this.itemView;
        // The card stays active while it is attached and its page is selected;
        // onDetachedOrPageDeselected clears the flag.
        itemView.active = true;
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        final NewsFeedItem article = (NewsFeedItem) item;
        final Context context = itemView.getContext();

        // Each part below is assigned on a CardLayout obtained from this builder, and all of them
        // are bound together at the end.
        final CardLayout.CardLayoutBuilder arg = new CardLayout.CardLayoutBuilder(context, highlighted);
        final String title = article.getTitle();
        final CardLayout layout = arg.build();
        final TextLayout titleLayout;
        if (title == null) {
            titleLayout = TextLayout.emptyLayout;
        } else {
            final Context styleContext = arg.context;
            // The title style is created once, from the first context that gets here, and kept in
            // a static field shared by all holders. Later changes to resources or theme colors are
            // therefore not picked up.
            if (TextStyle.titleStyle == null) {
                final Resources resources = styleContext.getResources();
                final int fontSize = resources.getDimensionPixelSize(DimenIds.news_regular_font_size);
                final int lineSpacing = resources.getDimensionPixelSize(DimenIds.news_title_line_spacing);
                final ColorStateList colors = ContextColors.getColorStateList(styleContext, ColorIds.theme_text_primary);
                final Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                TextStyle.titleStyle = new TextStyle(fontSize, colors, typeface, lineSpacing);
            }
            final TextStyle titleStyle = TextStyle.titleStyle;
            // Titles are limited to three lines when the ellipsizing layout factory is available
            titleLayout = StaticLayoutFactory.LAZY_INSTANCE.get() != null
                    ? new TextLayout.EllipsizedTextLayout(styleContext, title, titleStyle, 3, arg.highlighted)
                    : TextLayout.create(styleContext, title, titleStyle, arg.highlighted);
        }
        layout.titleLayout = titleLayout;

        final String sourceName = article.getSourceName();
        final Uri icon = article.getImageUri();

        final Context sourceContext = arg.context;
        // The source style is cached statically in the same way, with no extra line spacing.
        if (TextStyle.sourceStyle == null) {
            final int fontSize = sourceContext.getResources().getDimensionPixelSize(DimenIds.news_small_font_size);
            final ColorStateList colors = ContextColors.getColorStateList(sourceContext, ColorIds.theme_text_source);
            TextStyle.sourceStyle = new TextStyle(fontSize, colors, Typeface.SANS_SERIF, 0);
        }
        final TextStyle sourceStyle = TextStyle.sourceStyle;
        // The source text falls back from the source name to the path of the image URI, and then
        // to an empty layout.
        if (!TextUtils.isEmpty(sourceName)) {
            arg.build().sourceLayout = TextLayout.create(sourceContext, sourceName, sourceStyle, arg.highlighted);
        } else if (icon != null && !TextUtils.isEmpty(icon.getPath())) {
            arg.build().sourceLayout = TextLayout.create(sourceContext, icon.getPath(), sourceStyle, arg.highlighted);
        } else {
            arg.build().sourceLayout = TextLayout.emptyLayout;
        }

        // The image placeholder receives the article wrapped in an ArticleRef rather than the
        // article itself.
        final ArticleRef articleRef = new ArticleRef(article);
        final CardLayout imageLayout = arg.build();
        imageLayout.imageDrawable = new PlaceholderImageView(imageLayout.context, articleRef);
        // Metadata is bound after the title, source and image, so an override of bindMetadata
        // already sees those parts set.
        bindMetadata(item, arg);

        // The accessibility description is the raw title, which may be null.
        itemView.setContentDescription(article.getTitle());

        final CardLayout result = arg.build();
        // Each of the six parts is bound to the final layout before that layout is installed on
        // the card.
        result.titleLayout.bindTo(result);
        result.timeLayout.bindTo(result);
        result.shareCountLayout.bindTo(result);
        result.shareIcon.bindTo(result);
        result.sourceLayout.bindTo(result);
        result.imageDrawable.bindTo(result);
        // The builder's pending reference is cleared once the layout has been built and bound.
        arg.pending = null;
        ((ArticleCardView) itemView).setLayout(result);
    }

    @Override
    public final void onClick(View v) {
        // A click with no bound item does nothing.
        final NewsFeedItem item = (NewsFeedItem) super.getItem();
        if (item == null) return;
        // The article is marked opened before the listener runs.
        item.onOpened();
        listener.onArticleClick(item, this);
    }

    @Override
    public final void onDetachedOrPageDeselected() {
        final ArticleCardView itemView = (ArticleCardView) this.itemView;
        // The active flag is cleared before the superclass hook runs, the reverse of the order in
        // onAttachedAndPageSelected.
        itemView.active = false;
        super.onDetachedOrPageDeselected();
    }

    @Override
    public void onUnbound() {
        final ArticleCardView itemView = (ArticleCardView) this.itemView;
        // Installing CardLayout.EMPTY drops the previous article's layout before the superclass
        // unbinds.
        itemView.setLayout(CardLayout.EMPTY);
        super.onUnbound();
    }
}
