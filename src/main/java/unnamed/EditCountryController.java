package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;

/**
 * The settings page that changes the news edition (country and language): the editions the
 * recommendations service offers, the current one selected. A pick is stored as the news edition,
 * as the onboarding list does it, and closes the page.
 */
public final class EditCountryController extends Fragment
        implements LoadCallback<LookupState>, CountryPopupAdapter.OnCountrySelectedListener {
    @Nullable
    private RecyclerView list;
    @Nullable
    private RecommendationsLoader loader;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NewsFacade facade = App.appState();
        if (facade.recommendationsLoader == null) {
            facade.recommendationsLoader = new RecommendationsLoader(ConnectivityMonitor.get(App.appContext));
        }
        loader = facade.recommendationsLoader;
        loader.addCallback(this);
    }

    @Override
    public void onDestroyView() {
        if (loader != null) {
            loader.removeCallback(this);
            loader = null;
        }
        list = null;
        super.onDestroyView();
    }

    @Override
    public void onLoaded(@Nullable LookupState state) {
        Context context = getContext();
        if (state == null || list == null || context == null) {
            return;
        }
        AuthorizedDomainsConfig current = AppSettings.getInstance().getRecommendationsLocale();
        LanguageList editions = new LanguageList(context, state, null, current != null ? current : state.currentKey);
        new CountryPopupAdapter(context, editions, this, false).setupRecyclerView(list);
    }

    @Override
    public void onFailed() {
        close();
    }

    @Override
    public void onCountrySelected(@NonNull AuthorizedDomainsConfig country, boolean fromUser) {
        RecommendationsLocaleController.persistLocale(country);
        close();
    }

    private void close() {
        if (isAdded() && !isStateSaved()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
