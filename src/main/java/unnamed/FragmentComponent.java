package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.apexfootball.FootballMainFragment;
import com.opera.android.apexfootball.matchdetails.FootballMatchDetailsFragment;
import com.opera.android.apexfootball.search.SearchCountryFragment;
import com.opera.android.apexfootball.teamdetails.FootballTeamFragment;

/**
 * The component of one fragment: it fills the injected fields of the fragments that attach through
 * FragmentComponentManager.
 */
public final class FragmentComponent implements FootballFragmentListener, GeneratedFragmentInjector, FragmentInjector, HiltEntryPoint, Callback2,
        FootballTeamFragmentInjector, MatchInfoFragmentInjector, FootballPageFragmentInjector, CountrySearchListener {
    /** A tournament page (FootballH5Fragment) gets the same web view factory and report bridge as a match page. */
    @Override
    public void onResult(@NonNull FootballH5Fragment fragment) {
        fragment.webViewInterfaceProvider = footballWebViews();
        fragment.jsReportInterface = footballReportBridge();
    }

    /** The football web view factory of the H5 pages: each view loads the page's url, when it has one. */
    @NonNull
    private static SessionFactory2 footballWebViews() {
        return new SessionFactory2() {
            @NonNull
            @Override
            public FootballWebView createWebView(@NonNull android.content.Context context, String url) {
                FootballWebView webView = new FootballWebView(context);
                if (url != null) {
                    webView.loadUrl(url);
                }
                return webView;
            }
        };
    }

    /** The H5 pages' report bridge: each reported name becomes an analytics event. */
    @NonNull
    private static FootballWebView.ReportJsBridge footballReportBridge() {
        return new FootballWebView.ReportJsBridge(name -> AnalyticsLogger.INSTANCE.trackEvent(name));
    }

    /** A match page gets the football web view factory (the view loads the page's url), its report bridge and the client's version. */
    @Override
    public void inject(@NonNull FootballMatchH5PageFragment fragment) {
        fragment.webViewInterfaceProvider = footballWebViews();
        fragment.jsReportInterface = footballReportBridge();
        fragment.clientInfo = com.opera.android.bream.ClientInfo.get();
    }

    @NonNull
    public final AppComponent app;
    @NonNull
    public final ActivityRetainedComponent retained;
    @NonNull
    public final ActivityComponent activity;

    public FragmentComponent(@NonNull AppComponent app, @NonNull ActivityRetainedComponent retained,
            @NonNull ActivityComponent activity) {
        this.app = app;
        this.retained = retained;
        this.activity = activity;
    }

    /** Fragments of this kind have no injected fields; their bases only check the component's type. */
    @Override
    public void inject(@NonNull InjectedFragment fragment) {
    }

    /** The match and team details pages have no injected fields: their H5 pages get theirs through their own bases. */
    @Override
    public void inject(@NonNull FootballMatchDetailsFragment fragment) {
    }

    @Override
    public void injectFootballTeamFragment(@NonNull FootballTeamFragment fragment) {
    }

    @Override
    public void inject(@NonNull InjectableFragment fragment) {
        fragment.settings = AppSettings.get();
    }

    /** The football tab gets the app's football service and reports its stay as football_tab_stay (TimeRangeReporter kind 0). */
    @Override
    public void inject(@NonNull FootballTabFragment fragment) {
        fragment.apexFootball = app.apexFootballService();
        TimeRangeReporter stay = new TimeRangeReporter(0);
        stay.setTimeProvider(TimeProvider.System.INSTANCE);
        stay.setNewsFacade(App.appState());
        fragment.stayRecorderImpl = stay;
    }

    @Override
    public void onFootballMainFragment(@NonNull FootballMainFragment fragment) {
        fragment.oscoreRemoteConfig = new RemoteConfig(App.appContext);
        // A football tab hands its own dispatcher before adding the fragment; it is kept.
        if (fragment.onBackPressedDispatcher == null) {
            fragment.onBackPressedDispatcher = fragment.requireActivity().getOnBackPressedDispatcher();
        }
    }

    /** The native match details' tabs and the country search have no injected fields. */
    @Override
    public void inject(@NonNull MatchInfoFragment fragment) {
    }

    @Override
    public void injectFootballPageFragment(@NonNull FootballPageFragment fragment) {
    }

    @Override
    public void onCountrySearchResult(@NonNull SearchCountryFragment fragment) {
    }
}
