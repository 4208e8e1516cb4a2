package unnamed

import com.opera.android.ads.PageAdSection
import com.opera.android.startpage.framework.BinderRegistry
import com.opera.android.startpage.framework.StartPageBaseAdapter

/** The adapter of a football ad list: the ads that the ad item's section shows, in its views. */
class AdSectionAdapter(val section: PageAdSection, val adItem: AdItem) :
    StartPageBaseAdapter(section, section.viewHolderFactory, BinderRegistry(DefaultLayoutProvider(), null, null))
