/*
 * Binds one of a creator's own articles into a list row: thumbnail, title, counts, time, a status
 * badge, an optional review reason and a delete button. bind reads the counts and status from
 * NewsItem fields whose names differ from their meaning. It picks the badge look from the status
 * and shows the labelled statistics row only for status 2. formatCount turns the raw counts into
 * short strings for every count view. Recycling cancels the thumbnail load, the delete button
 * reports clicks through a holder click listener, and the divider is inset and skipped under the
 * last row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingTextView;

public final class ArticleItemHolder extends DividerViewHolder {
    public static final HolderCreator countFormatter = new HolderCreator(1);
    
    public final int dividerPadding;
    
    public final AsyncImageView thumbnail;
    
    public final StylingTextView title;

    public final StylingTextView statusText;
    
    public final StylingTextView reachText;
    
    public final StylingTextView viewText;

    public final StylingTextView shareText;

    public final StylingTextView commentText;
    
    public final StylingTextView timeText;
    
    public final StylingTextView rejectText;
    
    public final View deleteButton;
    
    public final ViewGroup articleInfo;

    /**
     * Shortens a count. Zero or negative gives "0", below 1000 gives the number itself, below a
     * million gives the thousands with one truncated decimal, and a million or more gives "999k+".
     * For 12345: 12345 / 1000 = 12 and 345 / 100 = 3, giving "12.3k"; 999999 gives "999.9k".
     */
    @NonNull
    public static String formatCount(int count) {
        if (count <= 0) {
            return "0";
        }
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 1000000) {
            return (count / 1000) + "." + ((count % 1000) / 100) + "k";
        } else {
            return "999k+";
        }
    }

    /**
     * Finds each child view once so bind only has to set values; the base gets the list divider
     * dimension and 0.
     */
    public ArticleItemHolder(@NonNull View view) {
        super(view, DimenIds.listview_divider, 0);
        this.thumbnail = view.findViewById(ViewIds.recommendation_image);
        this.title = view.findViewById(ViewIds.title);
        this.statusText = view.findViewById(ViewIds.article_status);
        this.reachText = view.findViewById(ViewIds.reach_count);
        this.viewText = view.findViewById(ViewIds.view_count);
        this.shareText = view.findViewById(ViewIds.share_count);
        this.commentText = view.findViewById(ViewIds.comment_count);
        this.timeText = view.findViewById(ViewIds.time_stamp);
        this.deleteButton = view.findViewById(ViewIds.delete);
        this.rejectText = view.findViewById(ViewIds.reject_reason);
        this.articleInfo = view.findViewById(ViewIds.article_info);

        // Inset applied to the divider in drawDivider.
        this.dividerPadding = view.getContext().getResources().getDimensionPixelSize(DimenIds.social_default_border);
    }

    @Override
    public final void bind(@NonNull Object recyclerItem, boolean full) {
        ListItem2 listItem = (ListItem2) recyclerItem;
        this.item = listItem;
        // A creator's own article, filled by NewsItem.PARSER in field order: width = reach, height =
        // reads, commentCount = shares, likeCount = comments, durationType = status, category =
        // review reason.
        NewsItem info = (NewsItem) listItem.data;
        // Plain counts are set first; for status 2 the same views are set again below with
        // labelled strings.
        String readCount = formatCount(info.height);
        TextView readView = viewText;
        readView.setText(readCount);
        int shareCount = info.commentCount;
        String shares = formatCount(shareCount);
        TextView shareView = shareText;
        shareView.setText(shares);
        // With no image URL, no thumbnail load is started.
        if (!TextUtils.isEmpty(info.getFirstImageUrl())) {
            String imageUrl = info.getFirstImageUrl();
            thumbnail.loadImage(imageUrl, 4096, null);
        }
        title.setText(info.headline);
        StylingTextView rejectView = rejectText;
        int status = info.durationType;
        String reason;
        // The reason is shown only for status 5 with a non-empty text. Otherwise the view is
        // hidden and its drawable cleared, so a reused holder keeps neither.
        if (status == 5 && !TextUtils.isEmpty(reason = info.category)) {
            rejectView.setVisibility(View.VISIBLE);
            rejectView.setText(reason);
            rejectView.setStartEndDrawables(DrawableUtils.getDrawable(rejectView.getContext(), GlyphIds.glyph_we_media_article_notification_reason), null, true);
        } else {
            rejectView.setVisibility(View.GONE);
            rejectView.setStartEndDrawables(null, null, true);
        }
        // Only status 6 shows the delete button; setting GONE otherwise also resets a reused
        // holder.
        int deleteVisibility = status == 6 ? View.VISIBLE : View.GONE;
        deleteButton.setVisibility(deleteVisibility);
        StylingTextView statusView = statusText;
        if (status != 0) {
            statusView.setText(String.valueOf(status));
        }
        // An unset status is shown as pending
        int effectiveStatus = status == 0 ? 2 : status;
        Context context = statusView.getContext();
        // The badge index chooses the look: 2 pending, 3 under review, 4 rejected with a
        // notification glyph, 5 draft, and any other index published. Each branch sets all four of
        // colour, background, label and drawable.
        int statusIndex = EnumSupport.ordinal(effectiveStatus);
        int textColor;
        int background;
        int label;
        Drawable drawable;
        if (statusIndex != 2) {
            if (statusIndex != 3) {
                if (statusIndex == 4) {
                    textColor = ColorResources2.article_status_bg_rejected;
                    background = DrawableIds.button_article_status_rejected_bg;
                    label = StringIds.article_status_rejected;
                    drawable = DrawableUtils.getDrawable(context, GlyphIds.glyph_we_media_article_notification);
                } else {
                    if (statusIndex != 5) {
                        textColor = ColorResources2.user_info_we_media_verified_creator_text_color;
                        background = DrawableIds.button_article_status_published_bg;
                        label = StringIds.article_status_published;
                    } else {
                        textColor = ColorResources2.article_status_bg_draft;
                        background = DrawableIds.button_article_status_draft_bg;
                        label = StringIds.article_status_drafts;
                    }
                    drawable = null;
                }
            } else {
                textColor = ColorResources2.article_status_bg_pending;
                background = DrawableIds.button_article_status_pending_bg;
                label = StringIds.article_status_under_review;
                drawable = null;
            }
        } else {
            textColor = ColorResources2.article_status_bg_pending;
            background = DrawableIds.button_article_status_pending_bg;
            label = StringIds.article_status_pending;
            drawable = null;
        }
        // All four badge properties are set on every bind, and the label set here replaces any
        // text set on the view above.
        statusView.setBackgroundDrawable(ContextResources.getDrawable(context, background));
        statusView.setTextColor(ContextResources.getColor(context, textColor));
        statusView.setText(label);
        statusView.setStartEndDrawables(drawable, null, true);
        // The timestamp is scaled by 1000 before formatting, so 90 is passed as 90000.
        String time = TimeFormatter.format(info.timestamp * 1000L);
        timeText.setText(time);
        View infoView = articleInfo;
        // Status 2 shows the info row and fills reach, reads, shares and comments with formatted
        // labels. Any other status hides the row and leaves those views as they were.
        if (status == 2) {
            infoView.setVisibility(View.VISIBLE);
            String reach = itemView.getContext().getString(StringIds.article_reach, formatCount(info.width));
            reachText.setText(reach);
            readView.setText(itemView.getContext().getString(StringIds.article_read, formatCount(info.height)));
            shareView.setText(itemView.getContext().getString(StringIds.article_share, formatCount(shareCount)));
            String comments = itemView.getContext().getString(StringIds.article_comment, formatCount(info.likeCount));
            commentText.setText(comments);
        } else {
            infoView.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels the pending image load before the base recycling, so a load for the old article does
     * not finish into the reused view.
     */
    @Override
    public final void onRecycled() {
        thumbnail.cancelLoad();
        super.onRecycled();
    }

    /**
     * Adds a delete-button listener, built with 1, on top of whatever listeners the base attaches.
     */
    @Override
    public final void bindClickListeners(@NonNull ActionTarget.ActionTargetListener listener) {
        super.bindClickListeners(listener);
        HolderClickListener clickListener = new HolderClickListener(1, this, listener);
        deleteButton.setOnClickListener(clickListener);
    }

    /**
     * No divider is drawn under the last item; the rest are shifted in from the left by
     * dividerPadding before the base draws them.
     */
    @Override
    public final void drawDivider(@NonNull Rect rect, @NonNull Canvas canvas, @NonNull RecyclerView view, int i) {
        if (DividerViewHolder.isLastItem(view, i)) {
            return;
        }
        offsetLeftRect(dividerPadding, rect);
        super.drawDivider(rect, canvas, view, i);
    }
}
