package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.List;

/**
 * This class handles common post actions.
 */
public abstract class AbstractPostActions extends BaseListener {

    /**
     * Adds a post to the favorites ("clip_posts"): after login the server checks that the post may be
     * added, and shows its warning when it may not.
     *
     * @param context      context
     * @param item         item to be bound
     * @param clipItemData clip post data
     * @param listener     decides whether results are shown, may be null
     */
    public final void loadClipPosts(@NonNull Context context, final @NonNull ListItem2<?> item, final @NonNull FeedItemData clipItemData,
                                    @Nullable BaseListener.Host listener) {
        // Flag 512 is added once the request succeeds or fails, so later calls on the same item
        // return here.
        if (item.hasFlag(512)) {
            return;
        }

        // Once performClip has finished, with success or error, the item is redrawn.
        FeedAdapter.ApiCallback<Boolean> feedCallback = new FeedAdapter.ApiCallback<Boolean>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(@NonNull Boolean liked) {
                notifyItemChanged(item);
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public void onError(@NonNull ApiResult error) {
                notifyItemChanged(item);
            }
        };

        FeedAdapter.ApiCallback<PathBlock> apiCallback = new FeedAdapter.ApiCallback<PathBlock>() {
            @Override
            public void onSuccess(@NonNull PathBlock result) {
                // The flag and the redraw happen before the listener check, so they apply even
                // when the host is no longer active.
                item.addFlag(512);
                notifyItemChanged(item);
                // A null listener counts as active.
                if (listener == null || listener.isActive()) {
                    if (result.passed) {
                        // The favorite goes to the server as a clip when the post is a ClipPost.
                        feedHost.setPostFavorite((KeyedEntry<?>) item, true, feedCallback);
                        return;
                    }
                    String e = result.warning;
                    // When the check did not pass, a dialog appears only if there is a warning. An
                    // empty title falls back to the default warning title.
                    if (!TextUtils.isEmpty(e)) {
                        String title = result.title;
                        if (TextUtils.isEmpty(title)) {
                            title = context.getString(Strings.title_warning_comment_dialog);
                        }
                        MessageDialog.newInstance(title, e, false)
                                .show(context);
                    }
                }
            }

            @Override
            public void onError(@NonNull ApiResult error) {
                item.addFlag(512);
                notifyItemChanged(item);
                if (listener != null && !listener.isActive()) {
                    return;
                }
                Toast2.make(context, Strings.text_for_bind_fail,
                        2500).show(false);
            }

            @Override
            public void onStart() {

            }

            @Override
            public boolean isCancelled() {
                return false;
            }
        };

        ApiCallback4 clipAction = new ApiCallback4(
                this, listener, clipItemData, context, feedCallback, item, apiCallback);
        feedHost.login(clipAction, context, "clip_posts");
    }

    /**
     * Deletes a post after the user confirms it. The row is marked busy (flag 32) while the request
     * runs and leaves the list once the server agrees; a failure only clears the mark.
     */
    public final void deleteItem(@NonNull Context context, @NonNull final KeyedEntry<?> item, @NonNull FeedItemData post,
                                 @Nullable final BaseListener.Host host) {
        feedHost.confirmDeletePost(context, post instanceof ClipPost, post.id, new SocialApi.TaskCallback<Object>() {
            @Override
            public void onStarted() {
                item.setFlag(32);
            }

            @Override
            public void onSuccess(Object result) {
                item.clearFlag(32);
                if (host == null || host.isActive()) {
                    remove(item);
                }
            }

            @Override
            public void onError(@NonNull ApiResult error) {
                item.clearFlag(32);
                notifyItemChanged(item);
            }
        });
    }

    // hide tips
    public final void showHideTipsDialog(@NonNull Context context, @NonNull KeyedEntry<?> item, @Nullable String type) {

        PromptDialog dialog = new PromptDialog(context);
        dialog.setTitle(Strings.hide_tips);
        dialog.setPositiveButton(Strings.yes_button, new HideConfirmListener(this, item, type));
        dialog.setNegativeButton(Strings.cancel_button, new DismissClickListener());
        dialog.show();
        // The action is reported as soon as the dialog shows, before the user confirms or cancels.
        App.appState().getNewsFeedBackend().reportVideoPlayback(item, "hide", item.data.origin, type);
    }

    public AbstractPostActions() {}

    public AbstractPostActions(List<ListItem2<?>> list) {
        super(list);
    }
}
