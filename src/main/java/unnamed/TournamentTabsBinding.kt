package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Views of the football details pages (tournament, match, team): a header (back button, name), the tab strip and the
 * pager of the tabs' pages.
 */
class TournamentTabsBinding(
    private val rootView: LinearLayout,
    @JvmField val backButton: ImageView,
    @JvmField val title: TextView,
    @JvmField val tabs: TabLayout,
    @JvmField val viewPager: ViewPager,
) : BindingRoot {
    override fun getRoot(): LinearLayout = rootView

    /** Fills the pager with one page a title, each made by page when it is first shown, and ties the tab strip to it. */
    fun showPages(fragmentManager: FragmentManager, titles: List<CharSequence>, page: (Int) -> Fragment) {
        viewPager.adapter = object : FragmentStatePagerAdapter(
            fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
        ) {
            override fun getCount(): Int = titles.size

            override fun getPageTitle(position: Int): CharSequence = titles[position]

            override fun getItem(position: Int): Fragment = page(position)
        }
        tabs.setupWithViewPager(viewPager)
    }

    companion object {
        @JvmStatic
        fun inflate(context: Context): TournamentTabsBinding {
            val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val header = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
            val back = ImageView(context).apply {
                setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
                contentDescription = context.getString(androidx.appcompat.R.string.abc_action_bar_up_description)
            }
            val title = TextView(context).apply { textSize = 18f }
            header.addView(back)
            header.addView(title, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            val tabs = TabLayout(context).apply { tabMode = TabLayout.MODE_SCROLLABLE }
            // The pager hosts fragments, which need a container id.
            val pager = ViewPager(context).apply { id = View.generateViewId() }
            root.addView(header)
            root.addView(tabs)
            root.addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            return TournamentTabsBinding(root, back, title, tabs, pager)
        }
    }
}
