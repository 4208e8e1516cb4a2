/*
 * Hosts a web page for one football tournament. Dependencies are injected on attach, and the view
 * inflates the binding. The binding, the view-lifecycle scope, the session factory, a page URL and
 * the report bridge then go to FootballReportHelper, and the navigator it returns is kept. The URL
 * comes from a Tournament passed in the arguments under "football_page_details". After this
 * wiring, the view model's autoRefresh runs in the view lifecycle scope.
 */
package unnamed

import com.opera.android.BaseFragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.opera.android.apexfootball.model.Tournament
import kotlinx.coroutines.launch

internal class FootballH5Fragment : BaseFragment() {
    private val viewModel: FootballViewModel by viewModels()

    var binding: FootballH5Binding by viewBinding(this, ClearAction(1))

    lateinit var webViewInterfaceProvider: SessionFactory2

    lateinit var jsReportInterface: FootballWebView.ReportJsBridge

    var webViewInterface: WebViewNavigator? by viewBinding(this, ClearAction(1))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment's component (its Callback2) fills webViewInterfaceProvider and jsReportInterface.
        if (!::jsReportInterface.isInitialized) {
            (FragmentComponentManager(this).generatedComponent() as Callback2).onResult(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onViewCreated reads this stored binding, so onCreateView must run first.
        val binding = FootballH5Binding.inflate(inflater, parent)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // attachFootballReport is an extension on the binding, brought into scope by
        // with(FootballReportHelper); without a Tournament argument the url passed is null.
        webViewInterface = with(FootballReportHelper) { binding.attachFootballReport(
            context = requireContext(),
            lifecycleCoroutineScope = viewLifecycleOwner.lifecycleScope,
            webViewInterfaceProvider = webViewInterfaceProvider,
            url = (arguments?.get("football_page_details") as? Tournament)?.let { tournament ->
                Uri.Builder().apply {
                    scheme("op-news")
                    authority("football")
                    appendPath("tournament")
                    appendQueryParameter("id", tournament.id.toString())
                    appendQueryParameter("name", tournament.name)
                    tournament.logoUrl?.let { appendQueryParameter("logo_url", it) }
                    tournament.flagUrl?.let { appendQueryParameter("flag_url", it) }
                    tournament.country?.let { appendQueryParameter("country", it) }
                }.build()?.toString()
            },
            jsReportInterface,
            ReportCallback2(this@FootballH5Fragment)
        ) }

        // Launched in the view lifecycle scope, so autoRefresh is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.autoRefresh() }
    }

    companion object
}
