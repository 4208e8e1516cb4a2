package unnamed;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;
import com.opera.android.recommendations.feedback.FeedbackTipWidget;

/**
 * The negative feedback tip (FeedbackScrollTask shows it once the feed has scrolled a big card's
 * feedback button into place): the page is dimmed except for a ring opening around the button,
 * then the tip's title and text appear above it. A tap anywhere closes the tip.
 */
public final class FeedbackTipController extends BaseFragment {
    @NonNull
    public final View anchor;

    public FeedbackTipController(@NonNull View anchor) {
        this.anchor = anchor;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.neg_feedback_tip_for_home_page, container, false);
        root.setOnClickListener(v -> dismiss());
        root.post(() -> startTip(root));
        return root;
    }

    /** Places the ring on the anchor (in the tip's coordinates) and opens it; the texts follow at the end. */
    private void startTip(@NonNull View root) {
        if (!isActive()) {
            return;
        }
        FeedbackTipWidget widget = root.findViewById(R.id.feedback_tip_widget);
        int[] rootLocation = new int[2];
        int[] anchorLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        anchor.getLocationInWindow(anchorLocation);
        float left = anchorLocation[0] - rootLocation[0];
        float top = anchorLocation[1] - rootLocation[1];
        widget.tip.target.set(left, top, left + anchor.getWidth(), top + anchor.getHeight());

        // The texts stand above the ring: the title over the text, both measured from the bottom.
        View title = root.findViewById(ViewIds.title);
        int contentY = root.getHeight() - (int) top + FeedbackTipWidget.TIP_OFFSET;
        int titleHeight = title.getHeight() > 0 ? title.getHeight() : title.getResources().getDimensionPixelSize(DimenIds.feedback_tip_text_bottom_margin) * 3;
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        titleParams.bottomMargin = contentY + root.getResources().getDimensionPixelSize(DimenIds.feedback_tip_text_bottom_margin);
        title.setLayoutParams(titleParams);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300L);
        animator.addUpdateListener(new FeedbackTipAnimator(widget));
        animator.addListener(new FeedbackTipAnimatorListener(this, root, contentY, titleHeight));
        animator.start();
    }
}
