package unnamed;

import android.view.View;

import com.opera.android.EventDispatcher2;
import com.opera.android.hints.HintEvents;
import com.opera.android.hints.HintPopupBase;
import com.opera.android.recommendations.newsfeed_adapter.MoreItemInSlide;
import com.opera.android.recommendations.newsfeed_adapter.MoreItemViewHolder;

/**
 * The click on a call-to-action button. For a slide's "more" card (kind 2) the card's action runs. For a hint (kind 6) the tap is reported and the hint, now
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
        // Kind 2: a slide's "more" card runs the action of the item it shows.
        if (kind == 2 && target instanceof MoreItemViewHolder) {
            FeedItem2 item = ((MoreItemViewHolder) target).getItem();
            if (item instanceof MoreItemInSlide) {
                ((MoreItemInSlide) item).onMore.run();
            }
            return;
        }
        if (kind == KIND_HINT && target instanceof HintPopupBase) {
            HintPopupBase hint = (HintPopupBase) target;
            EventDispatcher2.post(new HintEvents.ClickedEvent());
            hint.markDismissed();
            hint.dismiss();
        }
    }
}
