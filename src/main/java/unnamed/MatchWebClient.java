package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFragment;

/** The league table page's web client: a finished load ends the table's pull to refresh. */
public final class MatchWebClient extends WebViewClient {
    @NonNull
    public final PublisherDetailFragment page;

    public MatchWebClient(@NonNull PublisherDetailFragment page) {
        this.page = page;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (page.tableRefresh != null) {
            page.tableRefresh.setRefreshing(false);
        }
    }
}
