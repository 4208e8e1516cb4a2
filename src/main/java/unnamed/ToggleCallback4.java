/*
 * Handles the Boolean answer to a publisher card's follow toggle. True forwards to the card's
 * listener with notifyFlag if a listener is set. False makes the card set its follow state back to
 * false.
 */
package unnamed;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

public final class ToggleCallback4 implements Consumer2
{
    public final PublisherCard view;
    public final boolean notifyFlag;

    public ToggleCallback4(final PublisherCard view, final boolean notifyFlag) {
        this.view = view;
        this.notifyFlag = notifyFlag;
    }

    @Override
    public final void accept(Object result) {
        Boolean confirmed = (Boolean) result;
        final PublisherCard adapter = this.view;
        // getClass() makes a null card throw before either branch runs.
        adapter.getClass();
        if (confirmed) {
            PublisherCardListener listener = adapter.listener;
            if (listener != null) {
                listener.onFollowToggled(adapter, notifyFlag);
            }
        }
        else {
            adapter.updateFollowState(adapter, false);
        }
    }
}
