package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The detail screen of a content item, added over the page by DeepLinkRunnable kind 3; it shows the item's key. */
class ContentDetailFragment : Fragment() {
    lateinit var content: ContentItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context).apply { text = content.key }
    }
}
