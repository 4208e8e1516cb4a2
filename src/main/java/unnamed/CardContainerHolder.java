/*
 * Shows a card that hosts one nested item holder. On bind it sets or hides the header from the
 * item data. When the card's adapter holds exactly one item, it creates the child holder on first
 * use and binds that item into it. Every lifecycle callback (activate, deactivate, page attach and
 * detach, unbind, release) is passed on to the child when one exists. The child call comes after
 * the base call, except for release, where the child goes first.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.NewsfeedItem;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;

public class CardContainerHolder extends ItemViewHolder {
    @NonNull
    public final ViewGroup containerView;
    @NonNull
    public final ViewGroup childContainer;
    /**
     * Null until a bind sees a single-item card, or when the factory returns none; once set it is
     * kept across binds.
     */
    @Nullable
    public ItemViewHolder childHolder;
    @Nullable
    public final TextView headerView;

    public CardContainerHolder(@NonNull View rootView, @NonNull ViewGroup childContainer1) {
        super(rootView);
        containerView = (ViewGroup) rootView;
        childContainer = childContainer1;
        headerView = (TextView) rootView.findViewById(ViewIds.header);
    }

    @Override
    public final void onActivated() {
        super.onActivated();
        if (childHolder != null) {
          childHolder.onActivated();
        }
    }

    @Override
    public final void onDeactivated() {
        super.onDeactivated();
        if (childHolder != null) {
          childHolder.onDeactivated();
        }
    }

    @NonNull
    public ViewGroup getContainerView() {
        return containerView;
    }

    @Override
    public final void onAttachedAndPageSelected() {
        super.onAttachedAndPageSelected();
        if (childHolder != null) {
          childHolder.attachAndSelectPage(null);
        }
    }

    @Override
    public void onBound(@NonNull FeedItem2 listItem) {
        NewsfeedItem iter = (NewsfeedItem)listItem;
        
        TextView v = this.headerView;
        if (v != null) {
            if (iter.itemData != null) {
                v.setVisibility(View.VISIBLE);
                v.setText(iter.itemData.kind);
            } else {
                v.setVisibility(View.GONE);
            }
        }

        CardListAdapterWrapper adapter = iter.adapterItem;
        // Any other item count returns here, leaving an existing child bound to its last item.
        if (adapter.items.size() != 1) {
            return;
        }
        FeedItem2 item = (FeedItem2)((ArrayList)adapter.getItems()).get(0);

        if (this.childHolder == null) {
            int type = item.getViewType();
            // Created against childContainer but added to the root container view.
            childHolder = adapter.viewFactory.createViewHolder(childContainer, type);
            if (childHolder != null) {
                getContainerView().addView(childHolder.itemView);
            }
        }

        ItemViewHolder holder = this.childHolder;
        if (holder != null) {
            // The child is bound on every onBound call, whether or not it was just created.
            holder.bind(item, binderRegistry, null);
        }
    }

    @Override
    public final void onDetachedOrPageDeselected() {
        super.onDetachedOrPageDeselected();
        if (childHolder != null) {
          childHolder.detachOrDeselectPage(null);
        }
    }

    @Override
    public void onUnbound() {
        super.onUnbound();
        if (childHolder != null) {
          childHolder.unbind();
        }
    }

    @Override
    public final void release() {
        if (childHolder != null) {
          childHolder.release();
        }
        super.release();
    }
}
