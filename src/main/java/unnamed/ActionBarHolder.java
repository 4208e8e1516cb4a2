package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.custom_views.ProgressBar;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.feednews.FeedNewsBrowserPage;
import com.opera.android.news.newsfeed.PublisherInfo;

import java.lang.ref.Reference;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the views of an article page's action bar: the offline, article and default view groups,
 * the publisher block with its follow button, the reader-mode and text-size buttons, and the
 * comment hint. The bar slides out of view when hidden and back when shown.
 */
public final class ActionBarHolder implements View.OnClickListener {

    public enum Item {
        READER_MODE
    }

    /** Opaque article URLs already reported, so each is reported once. */
    public static final Set<String> REPORTED_OPAQUE_URLS = new HashSet<>();

    @NonNull
    public final ViewGroup container;
    @NonNull
    public final FeedNewsBrowserPage page;
    @NonNull
    public final ProgressBar progressBar;
    @Nullable
    public FeedNewsBrowserPage delegate;
    @Nullable
    public Reference<BrowserTab> tabRef;
    public final View offlineViews;
    public final View articleViews;
    public final View defaultViews;
    public final StylingImageView readerModeButton;
    public final View textSizeButton;
    public final TextView publisherName;
    public final StylingTextView followerCount;
    public final StylingImageView publisherLogo;
    public final StylingTextView followButton;
    public final View publisherBadge;
    public final View publisherExtraIcon;
    public final TextView titleView;
    public final View actionButton;
    public final View anchorView;
    public final View commentHint;
    public boolean isPrivate;
    public boolean readerModeAvailable;
    public boolean hasComments;
    public boolean following;
    public boolean commentHintShown;
    public boolean shown = true;
    @Nullable
    public PublisherInfo publisherInfo;
    @Nullable
    public Object eventSubscriber;
    @Nullable
    public Animator animator;
    @Nullable
    public Object imageRequest;
    public final DelayedRunnable commentHintShow = new DelayedRunnable(this, 9);
    public final AutoScrollTask commentHintHide = new AutoScrollTask(this, 10);
    public final FollowButtonUpdate followButtonUpdate = new FollowButtonUpdate(this);
    public final Runnable showTask = () -> setShown(true);
    public final Runnable hideTask = () -> setShown(false);
    public final Runnable updateTask = this::updateTitle;

    public ActionBarHolder(@NonNull ViewGroup container, @NonNull FeedNewsBrowserPage page, @NonNull ProgressBar progressBar) {
        this.container = container;
        this.page = page;
        this.progressBar = progressBar;
        offlineViews = container.findViewById(ViewIds.offline_navigation);
        articleViews = container.findViewById(ViewIds.article_publisher_bar);
        defaultViews = container.findViewById(ViewIds.action_bar_container);
        readerModeButton = container.findViewById(ViewIds.reader_mode_button);
        textSizeButton = container.findViewById(ViewIds.text_size);
        publisherName = container.findViewById(ViewIds.publisher_name);
        followerCount = container.findViewById(ViewIds.followers_count);
        publisherLogo = container.findViewById(ViewIds.publisher_logo);
        followButton = container.findViewById(ViewIds.follow_button);
        publisherBadge = container.findViewById(ViewIds.badge);
        publisherExtraIcon = container.findViewById(ViewIds.publisher_info);
        titleView = container.findViewById(ViewIds.article_title);
        actionButton = container.findViewById(ViewIds.action_button);
        anchorView = container.findViewById(ViewIds.anchor_for_hint);
        commentHint = container.findViewById(ViewIds.comment_count);
        textSizeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        FeedNewsBrowserPage target = delegate != null ? delegate : page;
        if (view == followButton) {
            if (publisherInfo != null) {
                target.followPublisher(publisherInfo);
            }
        } else if (view == textSizeButton) {
            if (target.showTextSizePanelCallback != null) {
                target.showTextSizePanelCallback.accept(null);
            }
        }
    }

    /** Marks the item's button as selected or not. */
    public void selectItem(@NonNull Item item, boolean selected) {
        if (item == Item.READER_MODE) {
            readerModeButton.setSelected(selected);
        }
    }

    public void setCommentHintVisible(boolean visible) {
        commentHint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Slides the bar in (shown) or up out of view (hidden), replacing a running slide. */
    public void setShown(boolean show) {
        if (shown == show) {
            return;
        }
        shown = show;
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, show ? 0f : -container.getHeight());
        animator.start();
    }

    /** Shows the bound tab's current title. */
    public void updateTitle() {
        BrowserTab tab = tabRef != null ? tabRef.get() : null;
        if (tab != null) {
            titleView.setText(tab.getTitle());
        }
    }
}
