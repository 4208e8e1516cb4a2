/*
 * Shows an article's title as a section of at most one row. TitleItem holds the article and an
 * author flag, TitleViewHolderFactory inflates the row only for TitleItem's view type, and
 * TitleViewHolder binds city, author and a title that may start with a styled label. setArticle
 * creates or updates the item without showing it, while updateVisibility puts it into items or
 * takes it out, and every change to items is reported through diffDispatcher. A
 * ContentRefreshEvent subscriber registered in the constructor reports the shown row as changed,
 * and onDestroy unregisters it and clears the list.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.browser.ArticleData;
import com.opera.android.browser.BrowserTextSettings;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.utilities.StringUtils;

import j$.util.DesugarCollections;

public final class ArticleTitleSection extends ObservableItemList2 implements HostLifecycleObserver {

    public static final class TitleViewHolder extends ItemViewHolder {
        public static final float TWO_DP = DimenUtil.dp(2.0f);
        public static final int FIVE_DP = (int) DimenUtil.dp(5.0f);
        /**
         * Pixel size used as both the width and the height of the identification image request in
         * onBound.
         */
        public static final int IDENTIFICATION_SIZE = getDimensionPixelSize(DimenIds.article_identification_size);
        @NonNull
        public final TextView cityView;
        @NonNull
        public final TextView titleView;
        @NonNull
        public final TextView authorView;
        @Nullable
        public ImageLoader3.Request pendingImage;

        public TitleViewHolder(View view) {
            super(view);
            this.cityView = (TextView) view.findViewById(ViewIds.city_name);
            this.titleView = (TextView) view.findViewById(ViewIds.title);
            this.authorView = (TextView) view.findViewById(ViewIds.author);
        }

        @Override
        public final void onBound(@NonNull FeedItem2 item) {
            TitleItem it = (TitleItem) item;
            ArticleData article = it.article;
            // A null article still binds: the title becomes empty and every optional field null,
            // so the city and author views hide and no label or image is used.
            String title = article == null ? "" : article.title;
            String vLabel = article == null ? null : article.vLabel;
            String identificationUrl = article == null ? null : article.identificationUrl;
            String identificationName = article == null ? null : article.identificationName;
            String authorName = article == null ? null : article.author;
            TextView cityView = this.cityView;
            if (article == null || TextUtils.isEmpty(article.cityName)) {
                cityView.setVisibility(View.GONE);
            } else {
                cityView.setVisibility(View.VISIBLE);
                cityView.setText(article.cityName);
                // Text sizes follow the browser text-size level: speedFactor's result multiplies
                // 12 here and 22 for the title, so a factor of 1.5 gives 18 and 33.
                cityView.setTextSize(MultiTypeBridge.speedFactor(BrowserTextSettings.getTextSizeLevel()) * 12.0f);
            }
            TextView authorView = this.authorView;
            // The author line appears only when the item asks for it and the article has a
            // non-empty author, formatted through the author_title_label string.
            if (!it.showAuthor || TextUtils.isEmpty(authorName)) {
                authorView.setVisibility(View.GONE);
            } else {
                authorView.setVisibility(View.VISIBLE);
                authorView.setText(authorView.getResources().getString(
                        StringIds.author_title_label, authorName));
            }
            float titleSize = MultiTypeBridge.speedFactor(BrowserTextSettings.getTextSizeLevel()) * 22.0f;
            TextView titleView = this.titleView;
            titleView.setTextSize(titleSize);
            Context context = titleView.getContext();
            // A non-empty identification name or vLabel selects the labelled form: the label text
            // is joined in front of the title in one spannable string, and this branch starts no
            // image load.
            if (!TextUtils.isEmpty(identificationName) || !TextUtils.isEmpty(vLabel)) {
                // Label size is 11 times the browser base scale, then multiplied by the refreshed
                // scaledDensity; a base scale of 1.0 with scaledDensity 2.0 gives 22.
                float textSize = BrowserTextSettings.getBaseScale() * 11.0f;
                DimenUtil.refresh();
                textSize *= DimenUtil.metrics.scaledDensity;
                int bgColor = ContextColors.getColor(context,
                        ColorResources2.article_detail_title_vlabel_bg_color);
                int fgColor = ContextColors.getColor(context,
                        ColorResources2.article_detail_title_vlabel_color);
                String text1 = StringUtils.join(identificationName, vLabel);
                SpannableString spannableString = new SpannableString(
                        PathUtils2.join(text1, title));
                // Both spans cover offsets 0 to text1.length(), which marks the label only as long
                // as the joined string begins with text1; INCLUSIVE_EXCLUSIVE lets text inserted
                // at offset 0 join the spans but not text inserted at their end.
                spannableString.setSpan(new LabelSpan(bgColor, fgColor, textSize), 0,
                        text1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TypefaceSpan("font/poppins_regular"), 0,
                        text1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleView.setText(spannableString);
            } else {
                titleView.setText(title);
                // Without a text label the plain title is shown, and an identification URL starts
                // an image load whose result goes to PendingImageCallback along with this holder
                // and the title.
                if (!TextUtils.isEmpty(identificationUrl)) {
                    pendingImage = ImageLoader3.load(context, identificationUrl, IDENTIFICATION_SIZE,
                            IDENTIFICATION_SIZE, 4096, 10, null, null,
                            new PendingImageCallback(this, title));
                }
            }
        }

        @Override
        public final void onUnbound() {
            if (pendingImage != null) {
                ImageLoader3.cancel(pendingImage);
                pendingImage = null;
            }
            super.onUnbound();
        }
    }

    public static final class TitleViewHolderFactory implements ItemViewFactory {

        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TitleItem.VIEW_TYPE) {
                return new TitleViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(LayoutIds.article_detail_title, parent, false));
            }
            return null;
        }
    }

    public static final class TitleItem extends FeedItem2 {
        /**
         * Assigned once when the class initializes; getViewType and the factory's check both
         * compare against this same value.
         */
        public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

        @Nullable
        public ArticleData article;
        public boolean showAuthor;

        @Override
        public final int getViewType() {
            return VIEW_TYPE;
        }
    }

    @NonNull
    public final TitleViewHolderFactory viewHolderFactory;
    @Nullable
    public ArticleEventListener listener;
    @Nullable
    public TitleItem titleItem;

    public final class ArticleEventListener {
        @Subscribe
        public void onArticleEvent(ContentRefreshEvent event) {
            // Nothing is reported while the row is hidden; otherwise position 0 is reported
            // changed, with a read-only view of items.
            if (!ArticleTitleSection.this.items.isEmpty()) {
                ArticleTitleSection.this.diffDispatcher.notifyChanged(0,
                        DesugarCollections.unmodifiableList(
                                ArticleTitleSection.this.items), null);
            }
        }
    }

    public ArticleTitleSection() {
        // Starts with no items; the row is added only by updateVisibility(true) after setArticle
        // has created titleItem.
        super(Collections.emptyList(), null, null);
        this.viewHolderFactory = new TitleViewHolderFactory();
        this.listener = new ArticleEventListener();
        // Paired with the unregister in onDestroy, which also nulls listener so that a repeated
        // onDestroy skips it.
        EventDispatcher2.register(this.listener);
    }

    @Override
    @NonNull
    public final ItemViewFactory getViewHolderFactory() {
        return this.viewHolderFactory;
    }

    @Override
    public final HostLifecycleObserver getLifecycleOwner() {
        return this;
    }

    @Override
    public final void onDestroy() {
        if (this.listener != null) {
            EventDispatcher2.unregister(this.listener);
            this.listener = null;
        }
        clearItems();
    }

    /** Removal is notified only when the title was shown. */
    public final void clearItems() {
        int count = this.items.size();
        if (count > 0) {
            this.items.clear();
            this.diffDispatcher.notifyRemoved(0, count);
        }
    }

    public final void updateVisibility(boolean visible) {
        int count = this.items.size();
        // Acts only on a list of zero or one item: showing an empty list inserts titleItem when it
        // exists, and hiding a one-item list removes it. Repeating a call with the same flag
        // reports nothing.
        if (count == 0 || count == 1) {
            if (visible) {
                if (count <= 0 && this.titleItem != null) {
                    this.items.add(this.titleItem);
                    this.diffDispatcher.notifyInserted(0, this.items);
                }
            } else if (count != 0) {
                this.items.clear();
                this.diffDispatcher.notifyRemoved(0, count);
            }
        }
    }

    public final void setArticle(@Nullable ArticleData article) {
        // A null article or an empty title hides the row and drops titleItem, so
        // updateVisibility(true) adds nothing until a titled article arrives.
        if (article != null && !TextUtils.isEmpty(article.title)) {
            if (this.titleItem == null) {
                this.titleItem = new TitleItem();
            }
            // The article is replaced and the change reported only when it differs by equals or in
            // vLabel, identificationUrl or identificationName. A new titleItem has a null article,
            // so the equals test fails first and that null field is never read.
            if (!article.equals(this.titleItem.article) || !TextUtils.equals(
                    this.titleItem.article.vLabel, article.vLabel) || !TextUtils.equals(
                    this.titleItem.article.identificationUrl, article.identificationUrl) ||
                    !TextUtils.equals(this.titleItem.article.identificationName, article.identificationName)) {
                this.titleItem.article = article;
                this.titleItem.notifyChanged();
            }
            return;
        }
        updateVisibility(false);
        this.titleItem = null;
    }
}
