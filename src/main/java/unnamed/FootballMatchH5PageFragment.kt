/*
 * Shows a football match page in a web view inside a parent fragment. onCreateView inflates the
 * binding, and onViewCreated builds the web view navigator from the selected match URL and
 * attaches a bridge to it. It then wires two reload paths. Events from the parent-scoped
 * MatchViewModel may rewrite the page info in MatchDetailViewModel or reload the page directly.
 * Each emission of pageInfoState reloads the page from buildPageUrl().
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FootballMatchH5PageFragment : HiltBaseFragment2() {
    val matchDetailViewModel: MatchDetailViewModel by viewModels()
    /**
     * This view model is scoped to the parent fragment, so its selected match and URL events are
     * shared with whatever else that parent hosts.
     */
    val matchViewModel: MatchViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be read before the view
     * is inflated.
     */
    var binding: FootballH5Binding by viewBinding(this, ClearAction(1))
    /**
     * Assigned in onViewCreated; the collectors below call loadUrl on it, so it must be set before
     * they run.
     */
    var webViewInterface: WebViewNavigator by viewBinding(this, ClearAction(1))

    @Inject
    lateinit var webViewInterfaceProvider: SessionFactory2

    @Inject
    lateinit var jsReportInterface: FootballWebView.ReportJsBridge

    @Inject
    lateinit var clientInfo: com.opera.android.bream.ClientInfo

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FootballH5Binding.inflate(inflater, container)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The URL is null when no match is selected. The result is cast to FootballWebView, so the
        // helper has to return that type or the cast throws.
        webViewInterface = with(FootballReportHelper) { binding.attachFootballReport(
            context = requireContext(),
            lifecycleCoroutineScope = viewLifecycleOwner.lifecycleScope,
            webViewInterfaceProvider = webViewInterfaceProvider,
            url = matchViewModel.selectedMatch.value?.let { matchUri(it.id) }?.toString(),
            jsReportInterface = jsReportInterface,
            refresh = { FragmentLambda(this@FootballMatchH5PageFragment, 1).invoke() }
        ) }.also {
            (it as FootballWebView).addFootballBridge(
                FootballBridgeConfig(
                    owner = viewLifecycleOwner.lifecycleScope,
                    errorPage = "news",
                    appVersion = clientInfo.version,
                    errorHandler = object : ErrorHandlerAdapter {
                        // Every error callback is empty, so this fragment takes no action of its
                        // own on bridge errors.
                        override fun versionInvalid(owner: LifecycleOwner) {}
                        override fun init(owner: LifecycleOwner) {}
                        override fun userFeedback(
                            owner: LifecycleOwner,
                            props: MutableMap<String, Any>
                        ) {}

                        override fun other(
                            owner: LifecycleOwner,
                            tab: String,
                            props: MutableMap<String, Any>
                        ) {}
                    }
                )
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // restarted on start, so events sent while stopped never reach this collector.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                matchViewModel.urlObserver.collect(MatchDetailPageInfoCollector(this@FootballMatchH5PageFragment))
            }
        }

        // Each load is launched in its own coroutine, so onEach returns at once even if loadUrl
        // suspends.
        matchDetailViewModel.pageInfoState.onEach {
            viewLifecycleOwner.lifecycleScope.launch {
                webViewInterface.loadUrl(matchDetailViewModel.buildPageUrl())
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private class MatchDetailPageInfoCollector(
        private val fragment: FootballMatchH5PageFragment
    ) : FlowCollector<MatchViewModel.Event> {
        override suspend fun emit(value: MatchViewModel.Event) {
            when (value) {
                is MatchViewModel.Event.Changed -> {
                    val prevPageInfo = fragment.matchDetailViewModel.pageInfoState.value
                    // Only events for the match already in the page info apply. If the page info
                    // id is 7, an event for 7 replaces extra, and an event for 8 is dropped.
                    if (value.matchId == prevPageInfo.id) {
                        val pageInfo = prevPageInfo.copy(extra = value.extra)
                        fragment.matchDetailViewModel.pageInfoFlow.value = pageInfo
                    }
                }

                is MatchViewModel.Event.Other -> {}

                // Reload skips pageInfoFlow and loads the current page URL directly.
                MatchViewModel.Event.Reload -> fragment.webViewInterface.loadUrl(fragment.matchDetailViewModel.buildPageUrl())
            }
        }
    }
}
