/*
 * One click listener whose kind picks a branch. Each branch casts target and extra to the types it
 * expects. The branches forward comment and item actions, switch a file browser's view mode,
 * answer a bottom-sheet prompt, forward taps on unselected text, or swap one popup for another.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.opera.android.notifications.BottomSheetPromptCallback;

public final class ClickRouter implements View.OnClickListener {
	public final Object extra;

	public final Object target;

	/**
	 * Values 0 to 5 have their own branches, and any other value falls to the popup branch in
	 * default.
	 */
	public final int kind;

	public ClickRouter(int kind, Object target, Object extra) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				CommentViewHolder2 commentHolder = (CommentViewHolder2) this.target;
				commentHolder.getClass();
				((CommentActionListener) this.extra).onAction(commentHolder, view, "comment_dislike");
				return;
			}
			case 1: {
				ActionTarget actionTarget = (ActionTarget) this.target;
				ListItem2 item = (ListItem2) actionTarget.item;
				((ActionTarget.ActionTargetListener) this.extra).onItemAction(actionTarget, view, item, "comment_jump_detail");
				return;
			}
			case 2: {
				ActionTarget actionTarget = (ActionTarget) this.target;
				ListItem2 item = (ListItem2) actionTarget.item;
				((ActionTarget.ActionTargetListener) this.extra).onItemAction(actionTarget, view, item, "jump_social_user");
				return;
			}
			case 3:
				// Acts only while the fragment is added, not detached and not being removed, so
				// the view-mode calls never reach a detached fragment.
				if (!((FileBrowserFragment) this.target).isDetached() && ((FileBrowserFragment) this.target).isAdded() && !((FileBrowserFragment) this.target).isRemoving()) {
					// The clicked option's tag holds the view mode. Picking the current mode skips
					// the re-layout and the save, but the dialog is still dismissed.
					int intValue = ((Integer) view.getTag()).intValue();
					if (intValue != ((FileBrowserFragment) this.target).viewMode) {
						((FileBrowserFragment) this.target).viewMode = intValue;
						((FileBrowserFragment) this.target).applyViewMode();
						((FileBrowserFragment) this.target).updateLayoutManager();
						((FileBrowserFragment) this.target).storeViewMode();
					}
					((PromptDialog) this.extra).dismiss();
				}
				return;
			case 4:
				((BottomSheetPromptCallback) this.target).getClass();
				BottomSheetPromptCallback.onPromptAnswered((DialogBuilder2) this.extra, true);
				return;
			case 5: {
				TextView textView = ((FeedItemView) this.target).textView;
				// A negative selection start or end means no text is selected. Only then is the
				// tap passed on to the extra view, so tapping while text is selected does not
				// trigger it.
				if (textView.getSelectionStart() < 0 || textView.getSelectionEnd() < 0) {
					((View) this.extra).performClick();
				}
				return;
			}
			default:
				((PopupController) this.target).popup.dismiss();
				((PopupController) this.extra).popup.show();
				return;
		}
	}
}
