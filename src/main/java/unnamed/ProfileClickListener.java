package unnamed;

import android.view.View;

/**
 * A click on the author of a row, reported to the row's listener; the kind selects the row.
 * Kind 1 (SocialPostViewHolder): the author's name, points, time or avatar open the author's
 * posts, "jump_clip_user".
 */
public final class ProfileClickListener implements View.OnClickListener {
	public final Object target;
	public final Object listener;
	public final int kind;

	public ProfileClickListener(int kind, Object target, Object listener) {
		this.kind = kind;
		this.target = target;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View view) {
		if (kind == 1) {
			ActionTarget<Object> holder = (ActionTarget<Object>) target;
			((ActionTarget.ActionTargetListener<Object>) listener).onItemAction(holder, view, holder.item, "jump_clip_user");
		}
	}
}
