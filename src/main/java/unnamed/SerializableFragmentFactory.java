/*
 * Object with two roles whose two untyped fields are read as different types depending on which
 * interface method runs. As a ValueMapper, apply builds a WebPageAdsFragment from an AdInstance2,
 * reading config as the AdPlacementType and listener as the ArticlePage. As an ApiCallback,
 * onSuccess reads config as an AccountHolder and listener as a SerializedRequest, and saves the
 * returned user only if that request is still the manager's session.
 */
package unnamed;

import android.os.Bundle;

import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.ArticlePageResolver;

public final class SerializableFragmentFactory implements ValueMapper, FeedAdapter.ApiCallback {
    public final Object config;
    public final Object listener;

    /**
     * Callers must pass arguments of the types that the method they will use expects; a mismatch
     * fails with a ClassCastException when that method runs.
     */
    public SerializableFragmentFactory(Object obj, Object obj2) {
        this.config = obj;
        this.listener = obj2;
    }

    @Override
    public Object apply(Object obj) {
        AdInstance2 instance = (AdInstance2) obj;
        AdPlacementType value = (AdPlacementType) this.config;
        ArticlePageResolver.ArticlePage articlePage = (ArticlePageResolver.ArticlePage) this.listener;
        int i = AdsFacade.INIT_MARKER;
        WebPageAdsFragment webPageAdsFragment = new WebPageAdsFragment();
        Bundle bundle = new Bundle();
        // Only the placement goes into the arguments Bundle; adInstance and articlePage are set as
        // plain fields, which Android does not restore along with the arguments.
        bundle.putSerializable("pi_ad_config_name", value);
        webPageAdsFragment.setArguments(bundle);
        webPageAdsFragment.adInstance = instance;
        webPageAdsFragment.articlePage = articlePage;
        return webPageAdsFragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(ApiResult apiResult) {
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public void onSuccess(Object obj) {
        SquadUser squadPostUser = (SquadUser) obj;
        FeedHost.AccountHolder holder = (FeedHost.AccountHolder) this.config;
        SerializedRequest serializedRequest = holder.socialManager.session;
        SerializedRequest serializedRequest2 = (SerializedRequest) this.listener;
        // This is a reference check. If the session was replaced while the request was running,
        // the result is dropped rather than saved onto a different session.
        if (serializedRequest == serializedRequest2) {
            serializedRequest2.account = squadPostUser;
            holder.socialManager.settingsStore.save(serializedRequest2);
        }
    }
}
