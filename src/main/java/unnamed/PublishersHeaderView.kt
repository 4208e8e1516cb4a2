package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.opera.android.App
import com.opera.android.news.newsfeed.NewsFeedBackend
import com.opera.android.news.newsfeed.PublisherType

/**
 * The header of a row of followed publishers of one type; a click on it opens the list of the
 * followed publishers of that type ([ClickDispatcher2] kind 1).
 */
class PublishersHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField var publisherType: PublisherType = PublisherType.NORMAL

    init {
        setOnClickListener(ClickDispatcher2(this, 1))
    }

    fun getNewsFeedBackend(): NewsFeedBackend = App.appState().getNewsFeedBackend()
}
