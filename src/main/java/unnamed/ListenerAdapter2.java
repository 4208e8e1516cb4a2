/*
 * Adapts one callback object to several listener interfaces. Each callback casts target to the
 * type it expects, so an instance only works for the interface whose target it was given. Of the
 * callbacks, only onSuccess behaves differently by type.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.positioner.FeedsPositionerFactory;
import com.opera.android.bar.EditCommentLayout;

public final class ListenerAdapter2 implements FeedsPositionerFactory.ConfigProvider, FeedAdapter.ApiCallback, BaseListener.Host, ImageLoadTask.ImageLoadListener, ReactionButton.Listener {
    public final int type;
    public final Object target;

    public ListenerAdapter2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void noOpCancel() {
    }

    private final void noOpStop() {
    }

    private final void noOpFailure(ApiResult apiResult) {
    }

    private final void noOpError(ApiResult apiResult) {
    }

    @Override
    public void onResult(String path, Bitmap bitmap) {
        EditCommentLayout editCommentLayout = (EditCommentLayout) this.target;
        // A finished load retires the loader: it is cancelled and cleared before the result is
        // shown.
        ImageLoadTask loader = editCommentLayout.picLoader;
        if (loader != null) {
            loader.cancel(true);
            editCommentLayout.picLoader = null;
        }
        if (editCommentLayout.picView != null) {
            // A missing bitmap or an empty path counts as failure: both preview views are hidden
            // and a failure toast is shown.
            if (bitmap == null || TextUtils.isEmpty(path)) {
                editCommentLayout.gifLayout.setVisibility(View.GONE);
                editCommentLayout.picView.setVisibility(View.GONE);
                Toast2.make(editCommentLayout.getContext(), StringIds.text_for_bind_fail, 2500).show(false);
            } else {
                editCommentLayout.picView.setAspectSize(bitmap.getWidth(), bitmap.getHeight());
                editCommentLayout.picView.setImageBitmap(bitmap);
                // A fresh MediaInfo describes the picked local image with the bitmap's own size,
                // replacing any earlier one.
                editCommentLayout.gifMediaInfo = new MediaInfo();
                editCommentLayout.gifMediaInfo.type = "image_local";
                editCommentLayout.gifMediaInfo.height = bitmap.getHeight();
                editCommentLayout.gifMediaInfo.width = bitmap.getWidth();
                editCommentLayout.gifMediaInfo.source = 1;
                editCommentLayout.gifMediaInfo.path = path;
            }
            // Runs on both outcomes, so the send button and sync state follow the new attachment.
            editCommentLayout.updateSendButton();
            editCommentLayout.updateSyncSquadState();
        }
    }

    @Override
    public void onCancelled() {
        int i = this.type;
    }

    @Override
    public boolean isActive() {
        return ((FeedSettings) this.target).isActive();
    }

    @Override
    public void onClicked() {
        NewsPostViewHolder newsPostViewHolder = (NewsPostViewHolder) this.target;
        // The card's post opens, as a tap on the card opens it.
        newsPostViewHolder.onClick(newsPostViewHolder.itemView);
    }

    @Override
    public AdConfigLoader.PlacementSchedule provideConfig() {
        // The schedule is looked up through the config loader on each call rather than kept.
        return ((AdsFacade) this.target).getConfigLoader().getConfig().topNewsCarouselSchedule;
    }

    @Override
    public void onError(ApiResult apiResult) {
        int i = this.type;
    }

    @Override
    public boolean isCancelled() {
        // Both branches return false, so these callbacks never report cancellation.
        switch (this.type) {
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.type) {
            case 1:
                // Type 1 expects a Boolean; onVideoReady runs only when it is true and the host
                // still has a loading controller.
                boolean ready = (Boolean) result;
                VideoLoadingHost videoLoadingHost = (VideoLoadingHost) this.target;
                if (videoLoadingHost.loadingController != null && ready) {
                    videoLoadingHost.onVideoReady();
                }
                break;
            default:
                // Every other type treats target as a ProfileRequest and refreshes its fragment;
                // the result is cast but otherwise unused.
                ProfileResult profileResult = (ProfileResult) result;
                ProfileFragment.updateProfile(((ProfileRequest) this.target).fragment);
                break;
        }
    }
}
