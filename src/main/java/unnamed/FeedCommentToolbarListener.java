/*
 * Permission callback that opens an image picker once a grant arrives for source 258. Denials and
 * other sources do nothing.
 */
package unnamed;

import android.app.Activity;

import com.opera.android.bar.FeedNewsCommentToolBar;

public final class FeedCommentToolbarListener implements PermissionManager.InputListener {

    public final FeedNewsCommentToolBar toolBar;

    public FeedCommentToolbarListener(FeedNewsCommentToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public final void onResult(PermissionManager.InputEvent event, int source) {
        if (event.isGranted()) {
            if (source == 258) {
                // When no activity can be found in the toolbar's context, the picker is skipped.
                Activity activity = ViewUtils.unwrapActivity(toolBar.getContext());
                if (activity != null) {
                    DeviceInfo.pickImage(activity, 2);
                }
            }
        }
    }
}
