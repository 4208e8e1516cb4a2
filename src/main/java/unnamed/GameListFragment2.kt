/*
 * Hosts a HomeFragment inside a binding-based fragment that is configured from XML attributes.
 * onInflate reads the GameListFragment styleable into pageOptions before the view exists.
 * onCreateView then uses those options to choose the header layout and swaps the lazily created
 * HomeFragment into its container, but only once the SDK is initialized. Because the home fragment
 * takes pageOptions.source when it is first created, the options must already be set by then.
 * Dark-mode events recolor the root background and the header text.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xiaomi.glgm.R

class GameListFragment2 : BaseFragment2<GameListBinding>() {

    /**
     * These defaults apply when the fragment is not inflated from XML: every flag is enabled and
     * the source is "default".
     */
    private var pageOptions: PageOptions =
        PageOptions(
            true,
            true,
            true,
            true,
            true,
            "default"
        )

    override val bindingInflater =
        GameListBindingInflater

    override fun onUiEvent(changeData: ChangeData) {
        when (changeData.type) {
            ChangeType.DarkMode -> {
                val backgroundColor = ContextResources.getColor(R.color.mggc_game_center_bg, viewBinding.root.context)
                val textColor = ContextResources.getColor(R.color.mggc_game_center_title_color, viewBinding.tvHeader.context)

                viewBinding.root.setBackgroundColor(backgroundColor)
                viewBinding.tvHeader.setTextColor(textColor)
            }
            else -> {}
        }
    }

    /**
     * The instance is created on first access, so it takes whatever source pageOptions holds at
     * that moment. Later changes to pageOptions do not reach an instance that already exists.
     */
    internal val homeFragmentLazy = lazy {
        HomeFragment.newInstance(pageOptions.source)
    }

    /**
     * Evaluated only once. It is true only when the config object exists, reports shortcuts as
     * enabled, and the layout's shortcutEnabled flag is set. A null config gives false.
     */
    private val titleEnabledLazy = lazy {
        ConfigCenter.config?.config?.isShortcutEnable() == true && pageOptions.shortcutEnabled
    }

    private val cache = mutableMapOf<Any, Any>()

    override fun onDestroyBinding() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding cache is cleared every time the view is torn down, after the superclass has
        // done its own teardown.
        onDestroyBinding()
    }

    override fun updateConfigState() {
        super.updateConfigState()

        viewBinding.guideButton.setOnClickListener {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        GameCenterEnv.source = "sdk"
        if (SdkBootstrap.isInitialized) {
            try {
                // When the shortcut title applies, the text header is swapped for the guide
                // button. Otherwise the whole title container is hidden, but only if the title
                // flag is off.
                if (titleEnabledLazy.value) {
                    viewBinding.tvHeader.visibility = View.GONE
                    viewBinding.guideButton.visibility = View.VISIBLE
                } else {
                    if (!pageOptions.titleEnabled) {
                        viewBinding.titleContainer.visibility = View.GONE
                    }
                }
                // commitAllowingStateLoss lets the replace go through even after instance state
                // was saved, at the cost of the transaction possibly not being restored.
                childFragmentManager.beginTransaction()
                    .replace(R.id.homeFragmentContainerView, homeFragmentLazy.value)
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
                // failures while setting up the header or the home fragment are ignored
            }
        }

        return v
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)

        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.GameListFragment
        )
        try {
            val titleEnabled =
                typedArray.getBoolean(R.styleable.GameListFragment_mggc_title_enable, true)
            val guidedEnabled =
                typedArray.getBoolean(R.styleable.GameListFragment_mggc_guided_enable, true)
            val randomGameEnabled =
                typedArray.getBoolean(R.styleable.GameListFragment_mggc_random_game_enable, true)
            val swipeRefreshEnabled =
                typedArray.getBoolean(R.styleable.GameListFragment_mggc_swipe_refresh_enable, true)
            val shortcutEnabled =
                typedArray.getBoolean(R.styleable.GameListFragment_mggc_shortcut_enable, true)
            // A missing attribute gives null, which becomes "default". An empty string is caught
            // later by the TextUtils.isEmpty check.
            val source =
                typedArray.getString(R.styleable.GameListFragment_mggc_page_source) ?: "default"

            pageOptions = PageOptions(
                titleEnabled = titleEnabled,
                guidedEnabled = guidedEnabled,
                randomGameEnabled = randomGameEnabled,
                swipeRefreshEnabled = swipeRefreshEnabled,
                shortcutEnabled = shortcutEnabled,
                source = if (TextUtils.isEmpty(source)) "default" else source
            )
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            typedArray.recycle()
        }

    }

    val encodedKeyPrimary = "YOUR_PRIMARY_KEY"
    val encodedKeySecondary = "YOUR_SECONDARY_KEY"

}
