/*
 * Places ads into a football list and keeps the ad views' adapters alive between bindings.
 * createAd and loadAds register each AdItem with an ad source in pageAdSections, and loadAds also
 * inserts the items at positions from a positioner. bindAd puts a custom layout manager on each
 * AdRecyclerView once, records the binding in recyclerAdItems and attaches an AdSectionAdapter.
 * That adapter is taken from reusableAdapters when one is parked, or otherwise built from the
 * item's source. detachAdapter parks adapters for reuse, onAdClicked destroys them and
 * onAdStateChanged reloads the bound sections. All three maps have weak keys, so an entry goes
 * away once its key is no longer strongly reachable elsewhere.
 */
package com.opera.android.apexfootball

import kotlinx.coroutines.Job

import android.os.Handler
import androidx.fragment.app.FragmentActivity as e
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opera.android.App
import com.opera.android.ads.PageAdSection
import com.opera.android.ads.positioner.DelegatingPositionerFactory
import com.opera.android.ads.positioner.FeedsPositionerFactory
import com.opera.android.apexfootball.FootballAds.FootballAdSpace
import com.opera.android.apexfootball.FootballAds.FootballAdSpaceBottom
import com.opera.android.apexfootball.views.AdRecyclerView
import java.util.WeakHashMap
import unnamed.AdContent
import unnamed.AdDataObserver
import unnamed.AdItem
import unnamed.AdPlacementType
import unnamed.AdSectionAdapter
import unnamed.AdapterUtils
import unnamed.AdsPositionerConfig
import unnamed.ActivityAdSource
import unnamed.ApexFootballAdSection
import unnamed.ContentAdSource
import unnamed.CoroutineLauncher
import unnamed.EventListener5
import unnamed.HasLifecycle
import unnamed.LazyFactory
import unnamed.LifecycleScopes
import unnamed.LoadAdCoroutine
import unnamed.MainHandlerProvider
import unnamed.NewsAdAdapterItem
import unnamed.PremiumAdSection
import unnamed.PremiumAdSource
import unnamed.ScrollRunnable
import unnamed.UiUtils

class ApexFootballAdHandlerImpl : FootballAdController {

    /**
     * The value is null for ad spaces whose ordinal is above 2, and such items then get no adapter
     * in bindAd.
     */
    val pageAdSections = WeakHashMap<AdItem, PageAdSection.AdProvider?>()

    @JvmField
    val loadingGuard = NewsAdAdapterItem(false)
    /**
     * Parked adapters for each item, newest first, because detachAdapter inserts at index 0.
     */
    val reusableAdapters = WeakHashMap<AdItem, MutableList<AdSectionAdapter>>()
    /**
     * A null value marks a view that is known but unbound, so containsKey still stops bindAd from
     * installing a second layout manager.
     */
    val recyclerAdItems = WeakHashMap<AdRecyclerView, Pair<AdItem, EventListener5?>?>()
    val mainHandler = LazyFactory.create(MainHandlerProvider())

    override fun onAdStateChanged(
        adItem: AdItem,
        adReady: Boolean
    ) {
        // When adReady is true, every slot holding an ad instance is cleared before load(null)
        // runs on each bound section.
        getViewsForAd(adItem).forEach { recyclerView ->
            getAdRecyclerAdapter(recyclerView)?.section?.also { adPage ->
                if (adReady) {
                    adPage.items.forEach { slot ->
                        slot.adInstance?.let { slot.clear() }
                    }
                }
                adPage.load(null)
            }
        }
        if (adReady) {
            // Parked adapters are cleared but not loaded here; they load when bindAd attaches them
            // again.
            reusableAdapters[adItem]?.forEach { adapter ->
                adapter.section.items.forEach { slot ->
                    slot.adInstance?.let { slot.clear() }
                }
            }
        }
    }

    /**
     * A null adapter, an empty adapter, or items that all have view type -1 also give true.
     */
    override fun shouldShowAd(recyclerView: AdRecyclerView): Boolean {
        // only true when every typed item of the adapter is an ad
        val adapter = recyclerView.adapter
        if (adapter != null) {
            for (position in 0 until adapter.itemCount) {
                val viewType = AdapterUtils.getViewType(adapter, position)
                if (viewType != -1 && !AdapterUtils.isAdViewType(viewType)) {
                    return false
                }
            }
        }
        return true
    }

    override fun createAd(
        activity: e?,
        adSpace: FootballAdSpaceBottom
    ): AdItem {
        val adItem = AdItem(adSpace, 0)
        // Ordinal 0 uses the activity as source, and ordinals 1 and 2 use premium sources with the
        // SEV and MEV placements.
        pageAdSections[adItem] = when (adSpace.ordinal) {
            0 ->
                ActivityAdSource(activity)

            1 ->
                PremiumAdSource(AdPlacementType.SUPER_PREMIUM_SEV)

            2 ->
                PremiumAdSource(AdPlacementType.SUPER_PREMIUM_MEV)

            else -> null
        }
        return adItem
    }

    override fun loadAds(
        activity: e?,
        items: List<Any>,
        reusableAdItems: ArrayList<AdItem>
    ): List<Any> {
        val adspace = FootballAdSpace.FOOTBALL_SCORES
        if (items.isEmpty()) return items
        val factory: FeedsPositionerFactory? = when (adspace) {
            FootballAdSpace.FOOTBALL_SCORES ->
                DelegatingPositionerFactory(AdsPositionerConfig(App.adsFacade()))

            else -> null
        }
        val positioner = factory?.createPositioner(activity) ?: return items
        val size = items.size
        val interval = positioner.period
        val remainder = size % interval
        // Example: 23 items with period 10 give slot 3, while 20 items give slot 10.
        positioner.slot = if (remainder != 0) remainder else interval
        val positions = positioner.computeSlots(size).takeIf { it.isNotEmpty() }
            ?: return items
        val result = items.toMutableList()
        // Each insert shifts the later items, so positions are read as indices into the growing
        // list; entries outside 0..result.size or without ad content are skipped.
        for (entry in positions) {
            val pos = entry.first as Int
            val adContent = (entry.second as List<*>?)?.firstOrNull() as AdContent?
            if (pos !in 0..result.size || adContent == null)
                continue

            // An earlier AdItem is reused when its space and position match and its source creates
            // equal content; otherwise a new item is backed by a ContentAdSource.
            result.add(pos, reusableAdItems.firstOrNull { ad ->
                ad.adSpace == adspace && ad.position == pos &&
                    pageAdSections[ad]?.createAd(activity) == adContent
            } ?: AdItem(adspace, pos).also { ad ->
                pageAdSections[ad] = ContentAdSource(adContent)
            })
        }
        return result
    }

    override fun bindAd(
        recyclerView: AdRecyclerView,
        adItem: AdItem,
        bindingInfo: EventListener5?
    ) {
        // Only the first bind of a view installs the layout manager; later binds just update the
        // map.
        if (!recyclerAdItems.containsKey(recyclerView)) {
            val manager = object :
                LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false) {

                val adObserver = AdDataObserver(this@ApexFootballAdHandlerImpl, recyclerView)

                override fun onAdapterChanged(
                    oldAdapter: RecyclerView.Adapter<*>?,
                    newAdapter: RecyclerView.Adapter<*>?
                ) {
                    // Moving the observer from the old adapter to the new one means only the
                    // current adapter reports changes to this handler.
                    oldAdapter?.unregisterAdapterDataObserver(adObserver)
                    newAdapter?.registerAdapterDataObserver(adObserver)
                }

                override fun onAttachedToWindow(view: RecyclerView) {
                    // When items exist but no child has been laid out yet, a ScrollRunnable for
                    // position 0 goes to the front of the main queue.
                    if (recyclerView.adapter != null && itemCount > 0 && childCount == 0) {
                        (mainHandler.getValue() as Handler).postAtFrontOfQueue(
                            ScrollRunnable(
                                this,
                                this@ApexFootballAdHandlerImpl,
                                recyclerView,
                                0
                            )
                        )
                    }
                }
            }
            manager.recycleChildrenOnDetach = true
            recyclerView.layoutManager = manager
        }
        recyclerAdItems[recyclerView] = Pair(adItem, bindingInfo)
        // The adapter is replaced only when it belongs to a different AdItem, and the old one is
        // parked by detachAdapter first.
        if (getAdRecyclerAdapter(recyclerView)?.adItem != adItem) {
            recyclerView.minimumHeight = adItem.minimumHeight
            detachAdapter(recyclerView)
            val adPageAdapter =
                reusableAdapters[adItem]?.takeIf { it.isNotEmpty() }?.run {
                    firstOrNull { !it.section.collapsed }?.also { remove(it) } ?: run {
                        if (isEmpty()) null else
                            removeAt(0)
                    }
                } ?: pageAdSections[adItem]?.let { newsSource ->
                val appContext = recyclerView.context
                val activity = UiUtils.getActivity(appContext)
                // Premium sources get a PremiumAdSection, and all others are wrapped in
                // ApexFootballAdSection inside a PageAdSection.
                val adPage: PageAdSection = if (newsSource is PremiumAdSource) {
                    PremiumAdSection(activity, newsSource)
                } else {
                    val vpnService = App.adsFacade()
                    val articleFullscreenSource = ApexFootballAdSection(newsSource, this@ApexFootballAdHandlerImpl)
                    PageAdSection(
                        vpnService,
                        articleFullscreenSource,
                        activity,
                        PageAdSection.FillMode.FILL_OR_REQUEST
                    )
                }
                adPage.setActive(true)
                AdSectionAdapter(adPage, adItem)
            }
            recyclerView.adapter = adPageAdapter
        }
        // Runs on every bind, including when the adapter was kept.
        getAdRecyclerAdapter(recyclerView)?.section?.load(null)
    }

    override fun unbindAd(
        recyclerView: AdRecyclerView
    ) {
        // Cancels only the section's work; the adapter and the map entry stay in place.
        getAdRecyclerAdapter(recyclerView)?.section?.cancel()
    }

    override fun onAdClicked(adItem: AdItem?) {
        // Views are detached first, which parks their adapters, and those adapters are then
        // destroyed along with any already parked.
        adItem?.run {
            getViewsForAd(adItem).forEach { recyclerView ->
                detachAdapter(recyclerView)
                recyclerAdItems[recyclerView] = null
            }
            reusableAdapters.remove(adItem)?.forEach { adapter ->
                adapter.section.destroy()
            }
        }
    }

    fun getViewsForAd(adItem: AdItem): Set<AdRecyclerView> {
        // A linear scan over all bound views.
        return recyclerAdItems.filterValues { it?.first == adItem }.keys
    }

    fun detachAdapter(adRecyclerView: AdRecyclerView) {
        // Only an AdSectionAdapter is parked, but any adapter is removed from the view.
        if (adRecyclerView.adapter != null) {
            getAdRecyclerAdapter(adRecyclerView)?.let { adapter ->
                reusableAdapters.getOrPut(adapter.adItem) { ArrayList() }.add(0, adapter)
            }
            adRecyclerView.adapter = null
        }
    }

    override fun attachAdView(recyclerView: AdRecyclerView) {
        // Unlike onAdClicked, the parked adapter is kept for later reuse.
        detachAdapter(recyclerView)
        recyclerAdItems[recyclerView] = null
    }

    override fun createAdView(lifecycleOwner: HasLifecycle, adItem: AdItem, cancel: Boolean): Job {
        return CoroutineLauncher.launch(
            LifecycleScopes.get(lifecycleOwner),
            null,
            null,
            LoadAdCoroutine(lifecycleOwner, this, adItem, cancel, null),
            3
        )
    }

    companion object {
        @JvmStatic
        fun getAdRecyclerAdapter(recyclerView: AdRecyclerView): AdSectionAdapter? {
            // Null when the view has no adapter or an adapter of another type.
            return recyclerView.adapter as? AdSectionAdapter
        }
    }
}
