package unnamed

import android.view.View
import com.opera.android.App
import com.opera.android.news.newsfeed.NewsFeedBackend
import com.opera.android.startpage.framework.ItemViewHolder

/** Shows a ThemeMediaBannerItem; a tap (SwitchClickListener2's default kind) opens the theme's media page. */
class ThemeMediaBannerViewHolder(itemView: View) : ItemViewHolder(itemView) {
    val newsFeedBackend: NewsFeedBackend?
        @JvmName("backend") get() = App.appState().getNewsFeedBackend()
}
