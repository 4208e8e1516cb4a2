package unnamed

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.opera.android.custom_views.StylingImageView

/**
 * The views of fragment_edit_feed_sources that EditFeedSourcesFragment uses, looked up once in
 * onCreateContentView.
 */
class EditFeedSourcesBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val addedSourcesCount: TextView,
    @JvmField val backButton: StylingImageView,
    @JvmField val editText: TextInputEditText,
    @JvmField val searchContent: com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView,
    @JvmField val separator: android.view.View,
    @JvmField val tabs: TabLayout,
    @JvmField val viewPager: ViewPager2,
)
