package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.ExplodeWidget;
import com.opera.android.utilities.StringUtils;

/**
 * The like or the dislike button of a post: its icon shows whether the user reacted, its text the
 * number of reactions, and a tap (once the user may react) toggles the reaction.
 */
public final class ReactionButton {

    /** Told once the user may react: the callback makes the reaction. */
    public interface Callback {
        void onPostLiked();
    }

    /** Told when the button is tapped. */
    public interface Listener {
        void onClicked();
    }

    @NonNull
    public final View container;
    @NonNull
    public final ImageView icon;
    @Nullable
    public final TextView countView;
    @Nullable
    public final ExplodeWidget effect;
    @DrawableRes
    public final int normalIcon;
    @DrawableRes
    public final int normalIconDark;
    @DrawableRes
    public final int activeIcon;
    @DrawableRes
    public final int activeIconDark;
    /** Always drawn as on a dark background, as over a full-screen video. */
    public final boolean alwaysDark;
    /** True for the like button, false for the dislike button. */
    public final boolean isLike;
    /** The count is hidden while it is zero. */
    public final boolean hideZeroCount;
    public int defaultColor;
    public int highlightColor;
    /** A tint for the icon, or 0 for none. */
    public int tintColor;
    @Nullable
    public FeedItemData item;

    public ReactionButton(@NonNull View container, @NonNull ImageView icon, @Nullable TextView countView,
            @Nullable ExplodeWidget effect, @DrawableRes int normalIcon, @DrawableRes int normalIconDark,
            @DrawableRes int activeIcon, @DrawableRes int activeIconDark, boolean alwaysDark, boolean isLike,
            boolean hideZeroCount) {
        this.container = container;
        this.icon = icon;
        this.countView = countView;
        this.effect = effect;
        this.normalIcon = normalIcon;
        this.normalIconDark = normalIconDark;
        this.activeIcon = activeIcon;
        this.activeIconDark = activeIconDark;
        this.alwaysDark = alwaysDark;
        this.isLike = isLike;
        this.hideZeroCount = hideZeroCount;
        if (countView != null) {
            defaultColor = countView.getCurrentTextColor();
            highlightColor = defaultColor;
        }
    }

    /** A tap first checks that the user may react, then reports to the callback. */
    public final void setup(@NonNull NotificationKind kind, @NonNull String label, @NonNull Callback callback) {
        container.setOnClickListener(new ActionClickListener5(this, kind, label, callback));
    }

    public final void setClickAction(@NonNull NotificationKind kind, @NonNull String label, @NonNull Callback callback) {
        setup(kind, label, callback);
    }

    public final void bind(@Nullable FeedItemData data) {
        item = data;
        refresh();
    }

    /** Shows the post, or takes over a newer copy of the bound post. */
    public final void update(@NonNull FeedItemData data) {
        FeedItemData current = item;
        if (current == null) {
            item = data;
        } else if (current != data && current.id.equals(data.id)) {
            current.copyFrom(data);
        }
        refresh();
    }

    public final boolean isActive() {
        FeedItemData data = item;
        return data != null && (isLike ? data.liked : data.disliked);
    }

    /**
     * Makes or takes back the user's reaction on the bound post. Making it plays the effect and
     * takes back the opposite reaction; every list showing the post is told.
     */
    public final void toggle() {
        FeedItemData data = item;
        if (data == null) {
            return;
        }
        boolean active = !isActive();
        if (isLike) {
            data.liked = active;
            data.likeCount = Math.max(0, data.likeCount + (active ? 1 : -1));
            if (active && data.disliked) {
                data.disliked = false;
                data.dislikeCount = Math.max(0, data.dislikeCount - 1);
            }
        } else {
            data.disliked = active;
            data.dislikeCount = Math.max(0, data.dislikeCount + (active ? 1 : -1));
            if (active && data.liked) {
                data.liked = false;
                data.likeCount = Math.max(0, data.likeCount - 1);
            }
        }
        if (active && effect != null) {
            effect.start(600L);
        }
        refresh();
        EventDispatcher2.post(new ItemUpdateEvent(data));
    }

    public final void refresh() {
        refreshIcons();
        refreshColors();
        refreshLayout();
    }

    public final void refreshIcons() {
        boolean dark = alwaysDark || DarkModeUtils.isDarkMode(icon.getContext());
        boolean active = isActive();
        icon.setImageResource(active ? (dark ? activeIconDark : activeIcon) : (dark ? normalIconDark : normalIcon));
        icon.setImageTintList(tintColor != 0 && !active ? ColorStateList.valueOf(tintColor) : null);
    }

    public final void refreshColors() {
        if (countView != null) {
            countView.setTextColor(isActive() ? highlightColor : defaultColor);
        }
    }

    public final void refreshLayout() {
        if (countView == null) {
            return;
        }
        FeedItemData data = item;
        int count = data == null ? 0 : (isLike ? data.likeCount : data.dislikeCount);
        countView.setText(StringUtils.formatCount(count));
        countView.setVisibility(hideZeroCount && count <= 0 ? View.GONE : View.VISIBLE);
    }

    public final void updateDarkMode() {
        refreshIcons();
    }
}
