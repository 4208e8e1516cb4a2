/*
 * Consumer whose mode, fixed at construction, picks both the target's type and what is done with
 * each value. Mode 0 passes an ApiResult to a Presenter2, 1 shows a posts count on a Presenter, 2
 * restyles an UnsubscribeViewHolder for dark mode, and any other mode hands a list to a
 * TabPagerFragment. A target of the wrong type for its mode fails with ClassCastException on the
 * first call.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class DispatchConsumer implements Consumer2 {
    public final int mode;
    public final Object target;

    public DispatchConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                ((Presenter2) this.target).onResult((ApiResult) value);
                break;
            case 1:
                int count = ((Integer) value).intValue();
                Presenter presenter = (Presenter) this.target;
                // Skipped when the count view or the context is null, so an update that arrives
                // with no view is dropped.
                if (presenter.postsCountView != null && presenter.getContext() != null) {
                    // count both picks the plural form and fills the format argument; for example,
                    // 3 selects the plural for 3 and shows 3.
                    String quantityString = presenter.getContext().getResources().getQuantityString(R.plurals.posts_count, count, Integer.valueOf(count));
                    presenter.postsCountView.setText(quantityString);
                    // A count of zero or less hides the
                    // text.
                    presenter.postsCountView.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
                    presenter.refreshLayout();
                    break;
                }
                break;
            case 2:
                boolean darkMode = ((Boolean) value).booleanValue();
                UnsubscribeViewHolder unsubscribeViewHolder = (UnsubscribeViewHolder) this.target;
                unsubscribeViewHolder.getClass();
                int background = darkMode ? R.drawable.offline_setting_subscription_panel_button_bg_selector_dark_mode : R.drawable.offline_setting_subscription_panel_button_bg_selector;
                unsubscribeViewHolder.unsubscribeButton.setBackgroundResource(background);
                NewsSubscriptionPanelAdapter.Item item = unsubscribeViewHolder.item;
                if (item != null) {
                    // The title colour is refreshed only when an item is bound, using that item's
                    // selected state.
                    unsubscribeViewHolder.updateTitleColor(unsubscribeViewHolder.itemView, item.selected);
                    break;
                }
                break;
            default:
                ((TabPagerFragment) this.target).updateTabs((List) value);
                break;
        }
    }
}
