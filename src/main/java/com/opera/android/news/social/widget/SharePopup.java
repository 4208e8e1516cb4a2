/*
 * Slide-in popup for sharing, plus static helpers that build the share dialog config and a small
 * JSON record of a share action. The landscape flag picks the show and hide animations. dismiss
 * detaches both recyclers' adapters before the popup's own dismissal runs.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnimationIds;
import unnamed.ArticleInfo;
import unnamed.DialogBuilder2;
import unnamed.LayoutIds;
import unnamed.ShareAdapter2;
import unnamed.ShareListener;
import unnamed.SlideInPopup;
import unnamed.ViewUtils;

public class SharePopup extends SlideInPopup {

    public static final int DEFAULT_FLAG = 0;

    @Nullable
    public RecyclerView leftRecycler;
    @Nullable
    public RecyclerView rightRecycler;

    /**
     * Read each time a show or hide animation is created; it selects the landscape animation set.
     */
    public boolean landscape;

    /**
     * Adds a 20dp gap before the first item and after the last item of a horizontal row. In RTL
     * layouts these gaps are mirrored to the other side.
     */
    public static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int dividerWidth = ViewUtils.dpToPx(parent.getContext().getResources(), 20f);
            boolean isRtl = ViewUtils.isRtl(parent);
            // Views with no adapter position, such as items being removed, get the default
            // offsets.
            if (position == RecyclerView.NO_POSITION) {
                super.getItemOffsets(outRect, view, parent, state);
            } else if (position == 0) {
                // LTR example: the first item gets a 20dp left inset (converted to px) and 0 on
                // the right; RTL swaps the two sides. With a single item only this branch runs, so
                // only the leading gap is added.
                outRect.set(!isRtl ? dividerWidth : 0, 0, !isRtl ? 0 : dividerWidth, 0);
            } else if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                outRect.set(!isRtl ? 0 : dividerWidth, 0, !isRtl ? dividerWidth : 0, 0);
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }

    /**
     * isLandscape chooses the dialog layout and is also passed on to the adapter, so the two
     * always match.
     */
    @NonNull
    public static DialogBuilder2.DialogConfig createShareDialog(
            @NonNull Context context,
            @NonNull ArrayList channels,
            @NonNull ArrayList displayActions,
            @NonNull ShareListener listener,
            boolean isOneRow,
            boolean hasTitle,
            boolean isLandscape) {
        return new DialogBuilder2.DialogConfig(
                isLandscape ? LayoutIds.dialog_share_land : LayoutIds.dialog_share,
                new ShareAdapter2(context, channels, displayActions, listener, isOneRow, isLandscape),
                hasTitle);
    }

    /**
     * Example: cancelling with an item gives type "cancel" plus articleId and origin. A null item
     * without cancel gives "{}". A JSONException is ignored, and any keys put before it stay in
     * the output.
     */
    @NonNull
    public static String buildShareJson(@Nullable ArticleInfo item, boolean isCancel) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isCancel) {
                jsonObject.put("type", "cancel");
            }
            if (item != null) {
                jsonObject.put("articleId", item.newsId);
                jsonObject.put("origin", item.origin);
            }
        } catch (JSONException ignored) {
        }
        return jsonObject.toString();
    }

    public SharePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public final Animation createShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), landscape
                ? AnimationIds.snackbar_in_land_resolved
                : AnimationIds.snackbar_in);
    }

    @NonNull
    @Override
    public final Animation createHideAnimation() {
        return AnimationUtils.loadAnimation(getContext(), landscape
                ? AnimationIds.snackbar_out_land_resolved
                : AnimationIds.snackbar_out);
    }

    /**
     * Both adapters are detached and their references dropped before the superclass dismissal, so
     * a repeated dismiss skips them.
     */
    @Override
    public final void dismiss(@NonNull Runnable onComplete) {
        if (leftRecycler != null) {
            leftRecycler.setAdapter(null);
            leftRecycler = null;
        }
        if (rightRecycler != null) {
            rightRecycler.setAdapter(null);
            rightRecycler = null;
        }
        super.dismiss(onComplete);
    }
}
