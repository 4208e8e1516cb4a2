/*
 * Shows news options as a tabbed pager inside the base fragment's dialog layout. createView reads
 * the selected OptionsType from the arguments. When one is present, it builds the indicator tabs,
 * one OptionItem per supported type, and a TabController that asks SubscriptionViewFactory for
 * each page's view. The enum's string resource serves as the tab title, the item key and the
 * selection key, so the items, the factory lookup and selectTab must agree on it. Pause, resume
 * and view destruction are passed on to the controller.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class NewsOptionsFragment extends BaseFragment3
{
    /**
     * The factory maps an item back to its type through each constant's stringRes, so the string
     * resources must differ between constants.
     */
    public enum OptionsType
    {
        NEWS_OPTIONS(R.string.news_options),
        ;

        @StringRes
        public final int stringRes;

        OptionsType(@StringRes int stringRes)
        {
            this.stringRes = stringRes;
        }
    }

    public static final class SubscriptionViewFactory implements ViewHolderFactory7
    {
        @Nullable
        public final ViewGroup parent;

        @NonNull
        public final NewsOptionsFragment fragment;

        public SubscriptionViewFactory(@Nullable ViewGroup parent, @NonNull NewsOptionsFragment fragment)
        {
            this.parent = parent;
            this.fragment = fragment;
        }

        /**
         * Finds the type by matching the item's stringRes against each constant; items of another
         * class, unknown resources and types without a branch below all get null.
         */
        @Override
        @Nullable
        public final FeedViewHolder createViewHolder(ViewGroup fParent, KeyedItem item)
        {
            if (!(item instanceof OptionItem)) return null;

            @StringRes int titleId = ((OptionItem) item).stringRes;
            OptionsType optionsType = null;
            for (OptionsType type : OptionsType.values())
            {
                if (type.stringRes == titleId)
                {
                    optionsType = type;
                    break;
                }
            }
            if (optionsType == null) return null;
            Context context = fParent.getContext();
            if (optionsType == OptionsType.NEWS_OPTIONS)
            {
                // Inflated with a null parent, so the layout root's layout params are not applied;
                // the holder receives the dialog root group stored in parent, not fParent.
                View view = LayoutInflater.from(context).inflate(R.layout.opera_news_subscription_content, null);
                return new StartPageRecyclerHolder(view, parent, fragment);
            }
            return null;
        }
    }

    /**
     * Animation settings; phoneLayout is set once in the constructor and is true when the device
     * is not a tablet.
     */
    @NonNull
    public final AnimationHelper.Config options;
    @Nullable
    public TabController football;

    public NewsOptionsFragment()
    {
        super(R.string.news_options);

        options = new AnimationHelper.Config();
        options.phoneLayout = !DimenUtil.isTablet();
    }

    @Override
    public final boolean showsTitle()
    {
        return true;
    }

    @Override
    public final boolean showsActionButton()
    {
        return false;
    }

    @Override
    @NonNull
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = super.createView(inflater, container, savedInstanceState);

        // The subscribe layout is inflated before the arguments are checked, so a missing type
        // still returns the inflated layout, just without tabs.
        inflater.inflate(R.layout.fragment_football_subscribe, contentContainer);

        NewsOptionsFragment.OptionsType optionsType = null;
        Bundle arguments = getArguments();
        if(arguments != null)
        {
            optionsType = PackageUtils.getSerializable(arguments, "args_select", NewsOptionsFragment.OptionsType.class);
        }
        if (optionsType == null)
            return root;

        setTitleRes(R.string.news_options);
        View line = root.findViewById(R.id.follow_football_line);
        if (line != null) line.setVisibility(View.GONE);

        ViewGroup rootViewGroup = root.findViewById(R.id.dialog_window_root);
        ViewPager viewPager = contentContainer.findViewById(R.id.view_pager);
        View indicators = contentContainer.findViewById(R.id.indicator_toolbar);

        View fadingRecyclerView = indicators.findViewById(R.id.indicator_fading_recycler_view);
        // For NEWS_OPTIONS the fading indicator list is hidden; any other type would show it.
        fadingRecyclerView.setVisibility(optionsType == OptionsType.NEWS_OPTIONS ? View.GONE : View.VISIBLE);

        IndicatorTabs indicatorTabs = new IndicatorTabs(indicators, true);
        int stripeHeight = getResources().getDimensionPixelOffset(R.dimen.football_matches_indicator_height);
        indicatorTabs.recyclerView.setIndicatorHeight(stripeHeight);

        Context context = root.getContext();
        NewsToolbarListener pagerListener = new NewsToolbarListener(context);

        SubscriptionViewFactory factory = new SubscriptionViewFactory(rootViewGroup, this);

        ArrayList<KeyedItem> items = new ArrayList<>();
        if (optionsType == OptionsType.NEWS_OPTIONS)
        {
            // The title string and the stringRes key come from the same resource, which lets
            // selectTab below find this item by its title.
            items.add(new OptionItem(context.getString(OptionsType.NEWS_OPTIONS.stringRes), R.drawable.match_indicator_selector, OptionsType.NEWS_OPTIONS.stringRes));
        }
        football = new TabController(viewPager, indicatorTabs, pagerListener, factory, items, 0);
        // These settings are applied before selectTab, so they are in place when the tab is
        // chosen.
        football.keepAlive = true;
        football.scrollSettings.smoothScroll = true;
        football.scrollSettings.apply();
        football.selectTab(context.getString(optionsType.stringRes));

        return root;
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim)
    {
        // The base animation and the transition arguments go through options.apply, together with
        // the activity and the current view.
        return options.apply(getActivity(), getView(), super.onCreateAnimation(transit, enter, nextAnim), transit, enter, nextAnim);
    }

    @Override
    public final void onDestroyView()
    {
        // The controller is stopped and destroyed before super, then cleared, so onPause and
        // onResume after the view is gone do nothing.
        if (football != null)
        {
            football.stop();
            football.destroy();
            football = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        if (football != null) football.pause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if (football != null) football.resume();
    }
}
