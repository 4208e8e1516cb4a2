package unnamed;

import android.view.View;

import com.opera.android.EventDispatcher2;
import com.opera.android.hints.HintEvents;
import com.opera.android.hints.HintPopupBase;

/**
 * The click on a call-to-action button. For a hint (kind 6) the tap is reported and the hint, now
 * acted on, is put away for good.
 */
public final class CtaClickListener implements View.OnClickListener {
	public static final int KIND_HINT = 6;

	public final Object target;
	public final int kind;

	public CtaClickListener(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void onClick(View view) {
		if (kind == KIND_HINT && target instanceof HintPopupBase) {
			HintPopupBase hint = (HintPopupBase) target;
			EventDispatcher2.post(new HintEvents.ClickedEvent());
			hint.markDismissed();
			hint.dismiss();
		}
	}
}
