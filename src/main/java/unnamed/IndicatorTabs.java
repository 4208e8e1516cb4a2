/*
 * Horizontal tab strip built on a FadingRecyclerView and driven by the items list, with
 * selectedPosition marking the active tab. Each holder registers itself in holders when created.
 * Binding and refresh() both compare a holder's bound position with selectedPosition to set its
 * selected look. Tapping a tab goes through pagerController: another tab switches the ViewPager
 * page, and the selected tab scrolls the current page's feed to the top. A custom layout manager
 * smooth-scrolls so that the target tab ends up centred. In fixed-width mode each tab gets an
 * equal share of the strip and no spacing decoration is added.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.FadingRecyclerView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

import java.util.ArrayList;
import java.util.HashSet;

public final class IndicatorTabs {
    /**
     * When true, onCreateViewHolder splits the strip's width evenly between the tabs, and the
     * constructor skips the spacing decoration.
     */
    public final boolean fixedWidth;
    /**
     * Found in the view passed to the constructor; its width feeds both the view type and the
     * fixed-width sizing.
     */
    @NonNull
    public final FadingRecyclerView recyclerView;
    @NonNull
    public final IndicatorAdapter adapter;
    /**
     * Every IndicatorHolder adds itself here at the end of its constructor.
     */
    @NonNull
    public final HashSet holders = new HashSet<>();
    /**
     * Adapter position of the active tab, compared against each holder's bound position in
     * onBindViewHolder and refresh().
     */
    public int selectedPosition;
    /**
     * While null, tapping a tab selects nothing and moves no page.
     */
    @Nullable
    public IndicatorPagerController pagerController;
    /**
     * Backing list of IndicatorItem objects, read by position; its size is the adapter's item
     * count.
     */
    @NonNull
    public ArrayList items = new ArrayList<>();

    public final class IndicatorAdapter extends RecyclerView.Adapter {
        @Override
        public final int getItemCount() {
            return IndicatorTabs.this.items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // The strip's current width is used as the view type. Holders are pooled per view
            // type, so a holder sized at one width is not rebound once the width changes.
            return IndicatorTabs.this.recyclerView.getWidth();
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            IndicatorHolder indicatorHolder = (IndicatorHolder) viewHolder;
            IndicatorItem item = (IndicatorItem) IndicatorTabs.this.items.get(position);
            indicatorHolder.item = item;
            indicatorHolder.title.setText(item.title);
            // The colour is set as a state list, so the setSelected call in setActive can change
            // it.
            indicatorHolder.title.setTextColor(ContextColors.getColorStateList(indicatorHolder.itemView.getContext(), item.textColor));
            boolean selected = false;
            // textSize is in pixels.
            indicatorHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSize);
            // The icon view is shown only for items that have an icon. Otherwise it is hidden and
            // its drawable cleared, so a recycled holder does not keep the previous item's image.
            if (indicatorHolder.item.icon != null) {
                indicatorHolder.icon.setVisibility(View.VISIBLE);
            } else {
                indicatorHolder.icon.setVisibility(View.GONE);
                indicatorHolder.icon.setImageDrawable(null);
            }
            indicatorHolder.item.getClass();
            // Start and end drawables are cleared on every bind.
            indicatorHolder.title.setStartAndEndDrawables(null, null, true);
            // Example: the holder at position 2 becomes active only when selectedPosition is 2.
            if (indicatorHolder.getBindingAdapterPosition() == indicatorHolder.outer().selectedPosition) {
                selected = true;
            }
            indicatorHolder.setActive(selected);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Inflated without attaching to the parent; RecyclerView attaches the view itself.
            IndicatorHolder indicatorHolder = IndicatorTabs.this.new IndicatorHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.indicator_toolbar_item, viewGroup, false));
            IndicatorTabs indicatorTabs = IndicatorTabs.this;
            if (indicatorTabs.fixedWidth) {
                int itemCount = getItemCount();
                if (itemCount > 0) {
                    // Integer division: a 1000-pixel strip with 3 items gives each tab 333 pixels.
                    // If the strip has not been laid out yet, its width is 0 and so is every
                    // tab's. With no items the inflated width stays.
                    int width = indicatorTabs.recyclerView.getWidth() / itemCount;
                    ViewGroup.LayoutParams layoutParams = indicatorHolder.itemView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = width;
                    }
                }
            }
            return indicatorHolder;
        }
    }

    public interface Refreshable {
        void refresh();
    }

    /**
     * View holder for one tab. Its click listener drives the pager, and refresh() re-applies the
     * selected look.
     */
    public final class IndicatorHolder extends RecyclerView.ViewHolder implements Refreshable {
        @Nullable
        public IndicatorItem item;
        @NonNull
        public final StylingTextView title;
        @NonNull
        public final StylingImageView icon;

        public IndicatorHolder(View view) {
            super(view);
            this.title = (StylingTextView) view.findViewById(ViewIds.title_indicator_name);
            this.icon = (StylingImageView) view.findViewById(ViewIds.title_indicator_icon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    IndicatorHolder indicatorHolder = IndicatorHolder.this;
                    // A holder without a bound position ignores
                    // taps.
                    if (indicatorHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        int bindingAdapterPosition = IndicatorHolder.this.getBindingAdapterPosition();
                        IndicatorTabs outer = indicatorHolder.outer();
                        if (bindingAdapterPosition < 0) {
                            outer.getClass();
                        } else {
                            IndicatorPagerController controller = outer.pagerController;
                            if (controller != null) {
                                // Tapping the already selected tab acts on the current page instead of switching.
                                if (bindingAdapterPosition == outer.selectedPosition) {
                                    // If the current index lies past the end of the pages list, no
                                    // item is found and the tap does nothing.
                                    int currentItem = controller.viewPager.getCurrentItem();
                                    KeyedItem keyedItem = null;
                                    FeedViewHolder feedViewHolder = null;
                                    if (controller.pages.size() > currentItem) {
                                        keyedItem = controller.pages.get(currentItem);
                                    }
                                    if (keyedItem != null) {
                                        feedViewHolder = controller.pageHolders.findHolder(keyedItem);
                                    }
                                    if (feedViewHolder != null) {
                                        // Scrolls the current page's feed to the top; if no holder
                                        // is found for the page, nothing happens.
                                        feedViewHolder.scrollToTop(null);
                                        return;
                                    }
                                    return;
                                }
                                // Moves the ViewPager first, then tells the controller which page
                                // was picked.
                                controller.viewPager.setCurrentItem(bindingAdapterPosition);
                                controller.selectPage(bindingAdapterPosition);
                            }
                        }
                    }
                }
            });
            IndicatorTabs.this.holders.add(this);
        }

        /**
         * The title's selected state follows active. The icon swaps between its selected and normal
         * resource. A missing resource is ignored and the previous image stays.
         */
        public final void setActive(boolean active) {
            this.title.setSelected(active);
            IndicatorItem indicatorItem = this.item;
            // Items without an icon only get the title's selected state.
            if (indicatorItem != null && indicatorItem.icon != null) {
                try {
                    StylingImageView stylingImageView = this.icon;
                    IndicatorItem.Icon iconSet = indicatorItem.icon;
                    if (iconSet != null) {
                        stylingImageView.setImageResource(active ? iconSet.selectedRes : iconSet.normalRes);
                    } else {
                        throw new Resources.NotFoundException();
                    }
                } catch (Resources.NotFoundException unused) {
                }
            }
        }

        @Override
        public final void refresh() {
            // Holders with no bound position (-1) are left unchanged.
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (bindingAdapterPosition != -1) {
                boolean selected = bindingAdapterPosition == IndicatorTabs.this.selectedPosition;
                if (selected) {
                    // Only the selected tab has its start and end drawables cleared; the others
                    // keep theirs.
                    this.title.setStartAndEndDrawables(null, null, true);
                }
                setActive(selected);
            }
        }

        final IndicatorTabs outer() {
            return IndicatorTabs.this;
        }
    }

    /**
     * Horizontal, non-reversed linear layout whose smooth scrolls centre the target tab.
     */
    public static final class IndicatorLayoutManager extends LinearLayoutManager {

        public final class IndicatorScroller extends LinearSmoothScroller {
            public IndicatorScroller(@NonNull Context context) {
                super(context);
            }

            // Centers the target view inside the visible box.
            @Override
            public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // snapPreference is ignored. Example: a box from 0 to 1000 and a view from 100 to
                // 300 give 500 - 200 = 300.
                return ((boxEnd - boxStart) / 2) + boxStart - (((viewEnd - viewStart) / 2) + viewStart);
            }

            @Override
            public final int calculateTimeForDeceleration(int dx) {
                // A deceleration lasts at least 100 ms, so very short scrolls still animate.
                return Math.max(super.calculateTimeForDeceleration(dx), 100);
            }

            @Override
            public final PointF computeScrollVectorForPosition(int targetPosition) {
                // Gives the scroll direction for the target, which LinearSmoothScroller needs when
                // the target view is not yet laid out.
                return IndicatorLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        }

        public IndicatorLayoutManager(@NonNull Context context, int orientation) {
            super(context, orientation, false);
        }

        @Override
        public final void smoothScrollToPosition(@NonNull RecyclerView recyclerView, RecyclerView.State state, int position) {
            // A new scroller is built for each request; startSmoothScroll stops any smooth scroll
            // already running.
            IndicatorScroller indicatorScroller = new IndicatorScroller(recyclerView.getContext());
            indicatorScroller.setTargetPosition(position);
            startSmoothScroll(indicatorScroller);
        }
    }

    /**
     * Attaches the adapter and a horizontal IndicatorLayoutManager to the recycler view found
     * inside the given view.
     */
    public IndicatorTabs(@NonNull View view, boolean fixedWidth) {
        this.recyclerView = (FadingRecyclerView) view.findViewById(ViewIds.indicator_fading_recycler_view);
        this.fixedWidth = fixedWidth;
        IndicatorAdapter indicatorAdapter = new IndicatorAdapter();
        this.adapter = indicatorAdapter;
        this.recyclerView.setAdapter(indicatorAdapter);
        this.recyclerView.setLayoutManager(new IndicatorLayoutManager(this.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL));
        if (!fixedWidth) {
            FadingRecyclerView fadingRecyclerView = this.recyclerView;
            Context context = fadingRecyclerView.getContext();
            fadingRecyclerView.addItemDecoration(new IndicatorSpacingDecoration(context));
        }
    }
}
