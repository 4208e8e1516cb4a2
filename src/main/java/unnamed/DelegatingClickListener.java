/*
 * Lets one click listener class perform one of eight actions, chosen by the mode given at
 * construction. The target is cast to the type that mode expects, so a mismatched mode and target
 * makes onClick throw ClassCastException. Modes 7 to 1 each return after their action. Mode 0 and
 * any unlisted mode fall out of the switch to the dismiss call below.
 */
package unnamed;

import android.view.View;

import com.opera.android.EventDispatcher2;
import com.opera.android.browser.WebviewActivity;
import com.opera.android.news.newsfeed.ArticleFeedback;
import com.opera.android.news.newsfeed.PublisherInfo;

import kotlin.jvm.functions.Function0;


public final class DelegatingClickListener
implements View.OnClickListener
{
    public final int mode;
    public final Object target;

    public DelegatingClickListener(Object object, int n) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 7: {
                int n = WebviewActivity.REQUEST_CODE;
                ((WebviewActivity)this.target).finish();
                return;
            }
            case 6: {
                // The dialog is cancelled before the click is forwarded to the listener in its
                // options, so that listener runs with the dialog already cancelled.
                ConfirmDialog dialog = (ConfirmDialog)this.target;
                dialog.cancel();
                dialog.options.clickListener.onClick(view);
                return;
            }
            case 5: {
                int n = ScrollController.VIEW_TYPE;
                ((ScrollController)this.target).scrollToTop();
                return;
            }
            case 4: {
                // A null callback makes the click do nothing.
                Function0<?> action = ((ActionHolder)this.target).callback;
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            }
            case 3: {
                PublisherView publisherView = (PublisherView)this.target;
                PublisherInfo publisherInfo;
                // Acts only while the follow button is selected and publisher info is known. It
                // then calls follow with true and a new ActionArray for this view, and reports a
                // button_click event.
                if (!publisherView.followButton.isSelected() || (publisherInfo = publisherView.publisherInfo) == null) {
                    return;
                }
                ActionArray actionArray = new ActionArray(publisherView, 2);
                publisherView.publisherManager.follow(publisherInfo, actionArray, true);
                publisherView.reportEvent("button_click");
                return;
            }
            case 2: {
                ((FeedController)this.target).refresh(true);
                return;
            }
            case 1: {
                ArticleFeedback.ItemViewHolder holder = (ArticleFeedback.ItemViewHolder)this.target;
                FeedItem2 item = holder.getItem();
                // Clicks on items that are not feedback items are ignored. Otherwise a feedback
                // event is posted whose action is CONFIRM while the holder awaits confirmation and
                // REMOVE otherwise.
                if (!(item instanceof ArticleFeedback.FeedbackItem)) {
                    return;
                }
                ArticleFeedback.FeedbackActionEvent event = new ArticleFeedback.FeedbackActionEvent((ArticleFeedback.FeedbackItem)item,
                        holder.awaitingConfirmation ? ArticleFeedback.Action.CONFIRM : ArticleFeedback.Action.REMOVE);
                EventDispatcher2.post(event);
                return;
            }
            case 0: 
        }
        // Mode 0: the clip page's back buttons close it.
        ((FullscreenClipFragment) this.target).dismiss();
    }
}
