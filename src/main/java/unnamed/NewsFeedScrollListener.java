/*
 * When the recycler view's item animations finish, asks the feedback task to show its tip. Only if
 * the tip was shown does it clear the recycler view reference held in the task's holder.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.recommendations.newsfeed_adapter.FeedbackScrollTask;

public final class NewsFeedScrollListener implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    public final FeedbackScrollTask adapter;

    public NewsFeedScrollListener(FeedbackScrollTask feedbackScrollTask) {
        this.adapter = feedbackScrollTask;
    }

    @Override
    public final void onAnimationsFinished() {
        FeedbackScrollTask feedbackScrollTask = this.adapter;
        if (feedbackScrollTask.tryShowFeedbackTip()) {
            feedbackScrollTask.holder.recyclerView = null;
        }
    }
}
