package unnamed

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import com.amazon.aps.ads.Aps
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.opera.android.custom_views.StylingTextView

/**
 * One class serves three interfaces. What holder and data must hold depends on which method is
 * called.
 */
class FootballTabController(
    @JvmField val holder: Any?,
    @JvmField val data: Any?,
) : ApsAsyncUtil.ApsReturnRunnable,
    DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.VideoTrackInfo>,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun create(
        rendererIndex: Int,
        rendererTrackGroups: TrackGroup,
        tracks: IntArray,
    ): ImmutableList<DefaultTrackSelector.VideoTrackInfo> {
        // Here data must be an IntArray indexed by renderer and holder must be the selector
        // Parameters.
        val maxVideoBitrate = (data as IntArray)[rendererIndex]
        (holder as DefaultTrackSelector.Parameters).let { params ->

            var maxVideoPixelsToRetain = Int.MAX_VALUE
            val width = params.viewportWidth
            val height = params.viewportHeight
            // Int.MAX_VALUE for either viewport side means no viewport limit, so no track is
            // filtered.
            if (width != Int.MAX_VALUE && height != Int.MAX_VALUE) {
                for (i in 0 until rendererTrackGroups.length) {
                    val mg = rendererTrackGroups.formats[i]
                    // Keep the smallest pixel count among the formats that nearly fill the viewport.
                    if (mg.width > 0 && mg.height > 0) {
                        val maxVideoHeight: Int
                        val maxVideoWidth: Int
                        // When the device may rotate and the format's orientation differs from the
                        // viewport's, the viewport sides are swapped. For example, a 1080x1920
                        // viewport is compared as 1920x1080 for a landscape format.
                        if (params.viewportOrientationMayChange && (mg.width > mg.height) != (width > height)) {
                            maxVideoWidth = height
                            maxVideoHeight = width
                        } else {
                            maxVideoWidth = width
                            maxVideoHeight = height
                        }
                        // Fits the format's aspect ratio inside the viewport. A 640x480 format in
                        // a 1920x1080 viewport gives 1440x1080.
                        val scaledWidth = mg.width * maxVideoHeight
                        val scaledHeight = mg.height * maxVideoWidth
                        val truncatedVideoSize =
                            if (scaledWidth >= scaledHeight) Point(
                                maxVideoWidth,
                                Util.ceilDivide(
                                    scaledHeight,
                                    mg.width,
                                )
                            ) else Point(
                                Util.ceilDivide(
                                    scaledWidth,
                                    mg.height,
                                ), maxVideoHeight
                            )
                        val formatPixels = mg.width * mg.height
                        // Within 2% below the fitted size still counts as filling the viewport.
                        if (mg.width >= (truncatedVideoSize.x * 0.98f).toInt()
                            && mg.height >= (truncatedVideoSize.y * 0.98f).toInt()
                            && formatPixels < maxVideoPixelsToRetain
                        ) {
                            maxVideoPixelsToRetain = formatPixels
                        }
                    }
                }
            }

            // Filter out all tracks that exceed maxVideoPixelsToRetain.
            val selectedCandidateIndexBuilder =
                ImmutableList.Builder<DefaultTrackSelector.VideoTrackInfo>()
            for (trackIndex in 0 until rendererTrackGroups.length) {
                val pixelCount = rendererTrackGroups.formats[trackIndex].pixelCount
                // True for every track when no limit was found. Otherwise tracks of unknown size
                // (-1) or larger than the limit get false.
                val detectCutoffDate = maxVideoPixelsToRetain == Int.MAX_VALUE ||
                        pixelCount != -1 && pixelCount <= maxVideoPixelsToRetain
                selectedCandidateIndexBuilder.add(
                    DefaultTrackSelector.VideoTrackInfo(
                        rendererIndex, rendererTrackGroups, trackIndex,
                        params, tracks[trackIndex], maxVideoBitrate, detectCutoffDate
                    )
                )
            }

            return selectedCandidateIndexBuilder.build()

        }
    }

    /**
     * Here holder must be the ad id string (or null) and data the Context.
     */
    override fun run(): Any? {
        val adId = holder as String?
        return Aps.c(data as Context?, adId)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Here holder must be a LayoutInflater and data a FootballPagerAdapter. A position past
        // its pages leaves the tab text unset.
        val inflater = holder as LayoutInflater
        val matchRoundInfo = (data as FootballPagerAdapter).pageInfos.getOrNull(position)

        val view = inflater.inflate(
            R.layout.football_tab_view,
            null,
            false,
        ) ?: throw NullPointerException("rootView")
        // The layout's root must be a StylingTextView, or the cast throws.
        val tabView = view as StylingTextView
        if (matchRoundInfo != null) {
            tabView.text = matchRoundInfo.title
        }
        tab.setCustomView(tabView)
    }
}
