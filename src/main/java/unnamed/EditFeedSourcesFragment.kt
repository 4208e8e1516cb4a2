/*
 * Builds the edit-feed-sources screen. onCreateContentView checks the content view for each
 * required child and wraps them in a binding, and onViewCreated then connects that binding to the
 * view model. Category pages appear in a ViewPager2 synced with tabs, and a search field sits
 * beside a separate vertical list of publisher cards fed by search results. Every flow is
 * collected in the view lifecycle scope, so collection stops when the view is destroyed.
 * onCreateContentView must run before onViewCreated, because the lateinit binding is assigned only
 * there.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.opera.android.custom_views.StylingImageView
import com.opera.android.custom_views.StylingTextView
import com.opera.android.editfeed.model.EditFeedSourceCategory
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard
import com.opera.android.startpage.common.NoOutlineAppBarLayout
import com.opera.android.startpage.framework.BinderRegistry
import com.opera.android.startpage.framework.StartPageBaseAdapter
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EditFeedSourcesFragment : BaseFragment3(Layouts.fragment_edit_feed_sources, 0) {

    /**
     * Assigned only when every required child is found, so reading it before onCreateContentView
     * succeeds throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: EditFeedSourcesBinding
    /**
     * Scoped to this fragment through viewModels() and created lazily on first access, which
     * happens in onViewCreated.
     */
    val viewModel: EditFeedSourcesViewModel by viewModels()

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by the superclass is the root searched below, and it must be a
        // ConstraintLayout for the cast when the binding is built.
        val view: View = super.onCreateContentView(inflater, container, savedInstanceState)

        // Every required child is looked up in turn; the first missing one is reported by its id
        var missingId = ViewIds.added_sources_count
        val addedSourcesCount = BindingViews.findChildViewById(missingId, view) as TextView?
        if (addedSourcesCount != null) {
            missingId = ViewIds.added_sources_label
            // Like the title, app bar and input layout, this label is only checked for presence
            // and is not kept in the binding.
            if ((BindingViews.findChildViewById(missingId, view) as TextView?) != null) {
                missingId = ViewIds.appbar_container
                if ((BindingViews.findChildViewById(missingId, view) as NoOutlineAppBarLayout?) != null) {
                    missingId = ViewIds.back_button
                    val backButton = BindingViews.findChildViewById(missingId, view) as StylingImageView?
                    if (backButton != null) {
                        missingId = ViewIds.edit_text
                        val editText = BindingViews.findChildViewById(missingId, view) as TextInputEditText?
                        if (editText != null) {
                            missingId = ViewIds.page_title
                            if ((BindingViews.findChildViewById(missingId, view) as StylingTextView?) != null) {
                                missingId = ViewIds.search_content
                                val searchContent =
                                    BindingViews.findChildViewById(missingId, view) as StartPageRecyclerView?
                                if (searchContent != null) {
                                    missingId = ViewIds.separator
                                    val separator = BindingViews.findChildViewById<View>(missingId, view)
                                    if (separator != null) {
                                        missingId = ViewIds.tabs
                                        val tabs = BindingViews.findChildViewById(missingId, view) as TabLayout?
                                        if (tabs != null) {
                                            missingId = ViewIds.text_input_layout
                                            if ((BindingViews.findChildViewById(missingId, view) as TextInputLayout?) != null) {
                                                missingId = ViewIds.view_pager
                                                val viewPager =
                                                    BindingViews.findChildViewById(missingId, view) as ViewPager2?
                                                if (viewPager != null) {
                                                    // The binding keeps eight references: the root plus
                                                    // the seven children that later code uses.
                                                    binding = EditFeedSourcesBinding(
                                                        view as ConstraintLayout,
                                                        addedSourcesCount,
                                                        backButton,
                                                        editText,
                                                        searchContent,
                                                        separator,
                                                        tabs,
                                                        viewPager)
                                                    return view
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if tabs is absent, missingId
        // still holds ViewIds.tabs and the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so recreating the view reports the screen as shown again.
        com.opera.android.BaseFragment.getNewsFeedBackend().reportUiShown(NewsUiElement.EDIT_FEED)

        with(binding) {
            // Back goes through the activity's OnBackPressedDispatcher, so registered back
            // callbacks get the press just as they would for a system back.
            backButton.setOnClickListener(ThrottledClickListener.throttle {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            })
            // Each emitted count replaces the counter text while the view exists.
            viewModel.publisherCountFlow.onEach { count ->
                addedSourcesCount.text = count.toString()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // Tab labels come from each page's category name through a TabLayoutMediator, attached
            // here once the adapter is set.
            viewPager.apply {
                // One factory serves every page, and the adapter asks it for one fragment per
                // category.
                val fragmentFactory = SourceFragmentFactory()
                // A limit of 1 keeps one page on each side of the current one built, so swiping to
                // a neighbour shows a fragment that already exists.
                offscreenPageLimit = 1
                // Using childFragmentManager and the view lifecycle ties the page fragments to
                // this fragment's view, so they are torn down with it.
                adapter = SourcesPagerAdapter(
                    childFragmentManager,
                    viewLifecycleOwner.lifecycle,
                    fragmentFactory)

                (adapter as? SourcesPagerAdapter)?.let { pagerAdapter ->
                    TabLayoutMediator(binding.tabs, this) { tab, position ->
                        tab.text = pagerAdapter.getItem(position).name
                    }.attach()
                }
            }
            // Every non-null categories emission becomes the pager's pages and sends it back to the first tab; null
            // values are skipped.
            viewModel.categoriesLiveData.filterNotNull().onEach { categories ->
                (viewPager.adapter as? SourcesPagerAdapter)?.submitList(categories)
                viewPager.currentItem = 0
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            editText.addTextChangedListener(SearchTextWatcher(this@EditFeedSourcesFragment))
            searchContent.apply {
                // Fixed size tells RecyclerView that adapter changes do not resize the list
                // itself, which lets it skip a full layout request on updates.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,
                    false).apply {
                    // When the list is detached from the window, its children go back to the
                    // recycled view pool.
                    recycleChildrenOnDetach = true
                }
                // Starts empty, so the search list shows nothing until searchResultsLiveData
                // emits.
                val diffListAdapter = DiffListAdapter<PublisherCard>(emptyList(), ViewHolderFactory4())
                // The base adapter reads its items from diffListAdapter and reuses that adapter's
                // view-holder factory, with a BinderRegistry built on the default layout provider.
                val baseAdapter = StartPageBaseAdapter(
                    diffListAdapter,
                    diffListAdapter.viewHolderFactory,
                    BinderRegistry(DefaultLayoutProvider(), null, null))

                adapter = baseAdapter
                viewModel.searchResultsLiveData
                    .onEach {
                        // Each emission replaces the shown publisher cards as a whole list.
                        diffListAdapter.submitItems(it)
                    }.launchIn(viewLifecycleOwner.lifecycleScope)
            }
        }
    }

    /**
     * Pages are EditFeedSourceCategory items, and their fragments come from the factory given at
     * construction.
     */
    class SourcesPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        factory: FragmentFactory<EditFeedSourceCategory>,
    ) : FragmentStateAdapter<EditFeedSourceCategory>(fm,
        lifecycle,
        factory) {

        override fun getItemId(page: EditFeedSourceCategory): Long {
            // The item id is the category id's hashCode widened to Long, so a category keeps the
            // same item id when a new list is submitted.
            return page.id.hashCode().toLong()
        }
    }

    class SourceFragmentFactory : FragmentFactory<EditFeedSourceCategory> {

        override fun createFragment(category: EditFeedSourceCategory): Fragment {
            // This when is an expression with no else branch, so the compiler requires these two
            // cases to cover every EditFeedSourceCategory subtype. Both cases build the same
            // fragment type.
            return when (category) {
                is EditFeedSourceCategory.FollowingCategory -> {
                    val fragment = EditFeedSourceCategoryFragment()
                    // bundleOf stores the category as Parcelable or Serializable, and throws
                    // IllegalArgumentException if it is neither.
                    fragment.arguments = bundleOf("source_category" to category)
                    fragment
                }
                is EditFeedSourceCategory.NormalCategory -> {
                    val fragment = EditFeedSourceCategoryFragment()
                    fragment.arguments = bundleOf("source_category" to category)
                    fragment
                }
            }
        }
    }
}
