/*
 * Full-screen page that walks the user through pinning content, with one ViewPager tab per
 * PinCategory. refreshTabs builds two parallel lists, categories and lazily created fragments,
 * from what the news feed backend allows, and IntroPagerAdapter serves pages straight from those
 * lists. When the page changes, the fragment updates tab visibility, adds itself as a
 * publisher-feed observer and binds the save button on the add-pin page. createView runs before
 * onViewCreated, which creates the bottom button and pin callback those steps need; onDestroy
 * undoes the registrations.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.EventDispatcher;
import com.opera.android.Lazy;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.newsfeedpage.feeds.FeedFragment;
import com.opera.android.operatings.ViewPagerIndicatorLayout;

import java.util.ArrayList;
import java.util.Set;

public class PinIntroductionFragment extends NewsBaseFragment implements PublisherSetListener {

    /**
     * Parallel to tabFragments: index i in both lists is the same tab. addTab and the removals in
     * refreshTabs always change both lists together.
     */
    @NonNull
    public final ArrayList<PinCategory> tabTypes = new ArrayList<>(PinCategory.values().length);
    @NonNull
    public final ArrayList<Lazy<SubTabFragment>> tabFragments = new ArrayList<>(PinCategory.values().length);
    @Nullable
    public ViewPager viewPager;
    @Nullable
    public IntroPagerAdapter pagerAdapter;
    @Nullable
    public IndicatorPageListener indicatorController;
    @Nullable
    public PinListener pinCallback;
    /**
     * Last results of hasPublisherTab, so refreshTabs adds or removes those tabs only when the
     * answer changes.
     */
    public boolean hasMedia, hasPublishers;
    /**
     * Index of the selected page. It starts at 0 and is updated at the end of onPageSelected,
     * after the old page is hidden.
     */
    public int currentIndex;
    @Nullable
    public View saveButton;
    @Nullable
    public ButtonBar bottomButton;
    @Nullable
    public ButtonEventReceiver eventReceiver;
    /**
     * Read from the is_for_you_tip argument in createView. It switches the tab factories, skips
     * the animation and pin tabs, and changes the button text.
     */
    public boolean isForYouTip;

    /**
     * Field initializers run in order, so this must stay above eventBus and initialPublishers,
     * which read it.
     */
    @NonNull
    public final NewsFeedBackend newsFeedManager = getNewsFeedBackend();
    @NonNull
    public final FeedHost eventBus = newsFeedManager.feedHost;

    @NonNull
    private final FeedHost.TokenListener busListener = new PublisherTokenListener(this);

    /**
     * Publisher set taken when the fragment is constructed; onClose compares it with the current
     * set.
     */
    @NonNull
    public final Set<PublisherInfo> initialPublishers = newsFeedManager
            .getPublisherFeed(PublisherType.ALL)
            .getPublishers();

    @Override
    public void onClose() {
        // Only in for-you-tip mode: if the publisher set now differs from the one seen at
        // construction, a FeedFragment.RefreshEvent is posted.
        if (isForYouTip) {
            PublisherType type = PublisherType.ALL;
            Set<PublisherInfo> list = newsFeedManager.getPublisherFeed(type).getPublishers();
            if (!initialPublishers.equals(list)) {
                EventDispatcher2.post(new FeedFragment.RefreshEvent());
            }
        }
        super.onClose();
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    /**
     * Maps a tab fragment to its category by class. It returns null for any other fragment, which
     * makes updateButtonText do nothing.
     */
    @Nullable
    public static PinCategory typeOf(@NonNull Fragment fragment) {
        if (fragment instanceof NormalFeedFragment || fragment instanceof NormalFeedFragmentCompat) {
            return PinCategory.NORMAL;
        } else if (fragment instanceof MediaFeedFragment || fragment instanceof MediaFeedFragmentCompat) {
            return PinCategory.MEDIA;
        } else if (fragment instanceof AnimationFeedFragment) {
            return PinCategory.ANIMATION;
        } else if (fragment instanceof PinIntroductionAddPinFragment) {
            return PinCategory.PIN;
        }
        return null;
    }

    @Override
    public void onPublishersChanged(@NonNull Set<PublisherInfo> publishers) {
        // Tabs may have been removed or cleared, leaving currentIndex past the end of the list.
        if (currentIndex >= this.tabFragments.size()) return;
        Fragment f = this.tabFragments.get(currentIndex).get();
        if (isTabFragment(f) && bottomButton != null) updateButtonText(f);
    }

    /**
     * Bus subscriber that turns a PinInstructionEvent into a click on the save button, so both
     * paths run the same click listener.
     */
    public final class ButtonEventReceiver {
        @Subscribe
        public void onButtonEvent(@NonNull PinInstructionEvent event) {
            if (saveButton != null) saveButton.performClick();
        }
    }

    /**
     * True only for the feed pages; the animation and add-pin pages are not tab fragments here.
     */
    public static boolean isTabFragment(@NonNull Fragment fragment) {
        return fragment instanceof MediaFeedFragment
                || fragment instanceof NormalFeedFragment
                || fragment instanceof MediaFeedFragmentCompat
                || fragment instanceof NormalFeedFragmentCompat;
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.pin_list_introductions, container, false);
        // The adapter is made before refreshTabs so its notifyDataSetChanged reaches the pager.
        // The for-you-tip flag is also read before refreshTabs, because it decides which tabs are
        // built.
        pagerAdapter = new IntroPagerAdapter(getChildFragmentManager());
        viewPager = view.findViewById(ViewIds.pin_list_introduction_viewpager);
        viewPager.setAdapter(pagerAdapter);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isForYouTip = arguments.getBoolean("is_for_you_tip", false);
        }
        refreshTabs();
        eventBus.addTokenListener(busListener);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both indexes are checked against the list, which refreshTabs and onDestroy can
                // shrink.
                if (currentIndex >= 0
                        && currentIndex < tabFragments.size()
                        && position >= 0
                        && position < tabFragments.size()) {
                    Lazy<SubTabFragment> curFragment = tabFragments.get(currentIndex);
                    Lazy<SubTabFragment> newFragment = tabFragments.get(position);
                    if (curFragment == null || newFragment == null) return;
                    // The previous page is hidden only if isCreated reports it exists, so get() is
                    // not called on it otherwise.
                    if (currentIndex != position && curFragment.isCreated()) {
                        curFragment.get().setUserVisible(false);
                    }
                    SubTabFragment f = newFragment.get();
                    f.setUserVisible(true);
                    if (isTabFragment(f)) {
                        PublisherType type = null;
                        if (f instanceof NormalFeedFragment || f instanceof NormalFeedFragmentCompat) {
                            type = PublisherType.NORMAL;
                        } else if (f instanceof MediaFeedFragment
                                || f instanceof MediaFeedFragmentCompat) {
                            type = PublisherType.MEDIA;
                        }
                        // Adds this fragment to the observers of the matching publisher feed, then
                        // updates the button for the new page.
                        if (type != null) {
                            newsFeedManager.getPublisherFeed(type).observers.add(PinIntroductionFragment.this);
                            if (bottomButton != null) updateButtonText(f);
                        }
                    } else if (f instanceof PinIntroductionAddPinFragment) {
                        // Binding needs both the save button and pinCallback, which exist only
                        // after onViewCreated; earlier selections skip it.
                        if (saveButton != null && pinCallback != null) {
                            PinListController controller = ((PinIntroductionAddPinFragment) f).pinPresenter;
                            if (controller != null) controller.bindButton(saveButton, pinCallback);
                        }
                    }

                    // Updated last, since the code above uses the old value to hide the previous
                    // page.
                    currentIndex = position;
                }
            }
        });
        if (viewPager.getChildCount() > 0) {
            viewPager.setCurrentItem(0);
        }
        // The first tab is made visible directly, not through the page listener.
        if (!tabFragments.isEmpty() && tabFragments.get(0) != null) {
            SubTabFragment f = tabFragments.get(0).get();
            if (f != null) f.setUserVisible(true);
        }

        if (!isForYouTip) {
            NewsFeedBackend newsFeedManager = this.newsFeedManager;
            boolean showingMedia = newsFeedManager.canPinMedias();
            boolean showingPublisher = newsFeedManager.canPinPublishers();
            // Media and publishers both pinnable gives 0, exactly one of them gives 2, and neither
            // gives 3; for example, media only gives 2. This is not set in for-you-tip mode.
            newsFeedManager.pinIntroductionState =
                    showingMedia && showingPublisher ? 0 : showingMedia || showingPublisher ? 2 : 3;
        }

        return view;
    }

    /**
     * Tabs are appended in a fixed order: animation, media, publishers, pin, each only when
     * allowed. addTab ignores a category that is already present, so calling this again does not
     * duplicate the animation or pin tabs.
     */
    public void refreshTabs() {
        if (!isForYouTip) {
            addTab(PinCategory.ANIMATION, Lazy.of(new AnimationTabFactory(2)));
        }

        NewsFeedBackend manager = this.newsFeedManager;
        // The media tab is managed only when canPinMedias is false. It is added or removed only
        // when hasPublisherTab differs from the stored flag, and the factory used depends on
        // for-you-tip mode.
        if (!manager.canPinMedias()) {
            boolean hasMedia = manager.hasPublisherTab("medias");
            if (this.hasMedia != hasMedia) {
                this.hasMedia = hasMedia;

                PinCategory category = PinCategory.MEDIA;
                if (hasMedia) {
                    addTab(
                            category,
                            isForYouTip
                                    ? Lazy.of(new ServiceFactory(2))
                                    : Lazy.of(new MediaTabFactoryV2(1)));
                } else {
                    int index = this.tabTypes.indexOf(category);
                    if (index >= 0) {
                        this.tabTypes.remove(index);
                        this.tabFragments.remove(index);
                    }
                }
            }
        }

        if (!manager.canPinPublishers()) {
            boolean hasPublishers = manager.hasPublisherTab("publishers");
            if (this.hasPublishers != hasPublishers) {
                this.hasPublishers = hasPublishers;
                PinCategory category = PinCategory.NORMAL;
                if (hasPublishers) {
                    addTab(
                            category,
                            isForYouTip
                                    ? Lazy.of(new NewInstanceProvider())
                                    : Lazy.of(new PublisherTabFactory(1)));
                } else {
                    int index = this.tabTypes.indexOf(category);
                    if (index >= 0) {
                        this.tabTypes.remove(index);
                        this.tabFragments.remove(index);
                    }
                }
            }
        }

        if (!isForYouTip) {
            addTab(PinCategory.PIN, Lazy.of(new PinTabFactory()));
        }

        // With no tabs left, a runnable is posted to the main thread and the adapter is not
        // notified.
        if (this.tabFragments.isEmpty()) {
            ThreadUtils.postToMainThread(new DispatchRunnable9(this, 10));
            return;
        }

        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        saveButton = view.findViewById(ViewIds.bottom_save_button);
        // Without the pager, the save button or a tab at currentIndex, setup stops here.
        // bottomButton, pinCallback and the indicator then stay null, so later button updates and
        // save-button binding are skipped.
        if (viewPager == null || saveButton == null) return;
        if (currentIndex >= tabFragments.size()) return;
        bottomButton = new ButtonBar(saveButton);
        Lazy<SubTabFragment> curFragment = tabFragments.get(currentIndex);
        Fragment f = curFragment.get();
        if (isTabFragment(f)) {
            PublisherType type = null;
            if (f instanceof NormalFeedFragment || f instanceof NormalFeedFragmentCompat) {
                type = PublisherType.NORMAL;
            } else if (f instanceof MediaFeedFragment
                    || f instanceof MediaFeedFragmentCompat) {
                type = PublisherType.MEDIA;
            }
            if (type != null) {
                newsFeedManager.getPublisherFeed(type).observers.add(PinIntroductionFragment.this);
                if (bottomButton != null) updateButtonText(f);
            }
        }
        pinCallback = new PinListener(this, 2);
        saveButton.setOnClickListener(wrapClickListener(new SaveClickAction(this, 4)));
        indicatorController =
                new IndicatorPageListener(
                        (ViewPagerIndicatorLayout) view.findViewById(ViewIds.pin_list_introduction_indicator),
                        DrawableResources.pin_list_introduction_indicator_bg);
        // The indicator is given the current tab count, then follows page changes as a listener.
        indicatorController.onPagesChanged(tabTypes.size());
        viewPager.addOnPageChangeListener(indicatorController);
        // Registered once; onDestroy unregisters it and resets the field.
        if (eventReceiver == null) EventDispatcher2.register(eventReceiver = new ButtonEventReceiver());
    }

    public void addTab(@NonNull PinCategory category, @NonNull Lazy<SubTabFragment> fragment) {
        int index = this.tabTypes.size();
        if (!this.tabTypes.contains(category)) {
            this.tabTypes.add(index, category);
            this.tabFragments.add(index, fragment);
        }
    }

    @Override
    public void onDestroy() {
        if (viewPager != null) {
            if (indicatorController != null) {
                viewPager.removeOnPageChangeListener(indicatorController);
            }
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (eventReceiver != null) {
            EventDispatcher2.unregister(eventReceiver);
            eventReceiver = null;
        }
        // Removes this fragment from the publisher-feed observers of every feed tab, undoing the
        // additions made when pages were selected.
        for (Lazy<SubTabFragment> tab : tabFragments) {
            if (isTabFragment(tab.get())) {
                PublisherType type = null;
                Fragment f = tab.get();
                if (f instanceof NormalFeedFragment || f instanceof NormalFeedFragmentCompat) {
                    type = PublisherType.NORMAL;
                } else if (f instanceof MediaFeedFragment
                        || f instanceof MediaFeedFragmentCompat) {
                    type = PublisherType.MEDIA;
                }
                if (type != null) {
                    newsFeedManager.getPublisherFeed(type).observers.remove(this);
                }
            }
        }
        eventBus.removeTokenListener(busListener);
        tabTypes.clear();
        tabFragments.clear();
        pagerAdapter = null;

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventDispatcher2.post(new PinIntroductionStartedEvent());
    }

    public void updateButtonText(@NonNull Fragment fragment) {
        PinCategory type = typeOf(fragment);
        if (type == null || bottomButton == null) return;
        // In for-you-tip mode the button reads get started on the publisher tab, or when there is
        // only one tab, and next otherwise. The pin page keeps whatever text it has. For example,
        // with media and publisher tabs, media shows next and publisher shows get started.
        if (isForYouTip && (tabTypes.size() == 1 || type == PinCategory.NORMAL)) {
            bottomButton.update(type,
                    0,
                    StringIds.get_started);
        } else if (typeOf(fragment) != PinCategory.PIN) {
            bottomButton.update(
                    type,
                    0,
                    StringIds.general_button_next);
        }
    }

    public final class IntroPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public IntroPagerAdapter(FragmentManager fm) {
            // Behavior 0 is FragmentPagerAdapter's legacy setUserVisibleHint mode.
            super(fm, 0);
        }

        @Override
        public Fragment getItem(int position) {
            // Takes the fragment from the lazy entry at that position. The count comes from the
            // same list, so refreshTabs must notify the adapter after every change.
            return tabFragments.get(position).get();
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }
    }
}
