/*
 * Shows the blocked-users page as a paged list. A BlockedUsersStore starts empty in the loading
 * state, the news feed backend fills it through a BlockedUsersCallback, and PagedAdapterHelper
 * turns the store into rows plus a load-more or empty holder for a StartPageBaseAdapter. The view
 * and store references are kept only from onCreateContentView until onDestroyView, which clears
 * both.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.opera.android.App
import com.opera.android.startpage.framework.BinderRegistry
import com.opera.android.startpage.framework.StartPageBaseAdapter
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView

class BlockedUsersFragment :
    BaseFragment3(R.layout.fragment_blocked_users, 0) {

    private var recyclerView :StartPageRecyclerView?= null
    private var adapter: BlockedUsersStore? = null

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class inflates the layout given to the constructor; the non-null assertion
        // throws if it returns null.
        val root = super.onCreateContentView(inflater, container, savedInstanceState)!!

        setTitleRes(R.string.blocked_users_page_title)

        val recyclerView: StartPageRecyclerView = root.findViewById<StartPageRecyclerView>(R.id.recycler_view)!!
        this.recyclerView = recyclerView
        recyclerView.apply {
            val context = requireContext()
            layoutManager = LinearLayoutManager(context).apply {
                // Children go back to the recycled pool when the list detaches from the window.
                recycleChildrenOnDetach = true
            }
            setItemsMargins(Rect(0, 0, 0, 0))
            itemAnimator = ItemAnimator.create(context.resources)
        }

        val store = BlockedUsersStore(
            emptyList(),
            BlockedUsersStore.Options(),
            null
        )
        // The store is put in the loading state before the first page is requested.
        store.setState(FeedSink.LoadState.LOADING)

        App.appState().getNewsFeedBackend().userInfoSync.loadMoreBlockedUsers(BlockedUsersCallback(store))

        adapter = store

        // The store is passed for both of the helper's first two roles, and the loading and empty
        // rows use the social holder layouts.
        val builder = PagedAdapterHelper(
            store,
            store,
            LoadMoreHolder(R.layout.social_holder_load_more),
            EmptyHolder(R.layout.social_holder_empty, null)
        )

        recyclerView.adapter = StartPageBaseAdapter(
            builder,
            builder.viewFactory,
            BinderRegistry(DefaultLayoutProvider(), recyclerView.regularItemsMarginsController, null)
        )

        return root
    }

    override fun showsActionButton() = false

    override fun onDestroyView() {
        recyclerView?.apply {
            layoutManager = null
            adapter = null
            recyclerView = null
        }
        // The store is flagged destroyed before the fragment drops its reference.
        adapter?.apply {
            this.destroyed = true
            adapter = null
        }
        super.onDestroyView()
    }
}
