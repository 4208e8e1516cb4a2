package unnamed;

import com.opera.android.App;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * target and listener are untyped. Each callback casts them to the pair it expects, so using the
 * wrong pair throws ClassCastException.
 */
public final class ForwardingCallback
        implements ListResultListener, CountryPopupAdapter.OnCountrySelectedListener
{
    @Override
    public void onCountrySelected(ContentType contentType, boolean text) {
        RecommendationLanguageChoiceFragment fragment = (RecommendationLanguageChoiceFragment) target;
        App.getInstance().getNewsSettings().setCountrySelected(true);
        CountryPopupAdapter popup = ((AtomicReference<CountryPopupAdapter>) listener).get();
        // The dismiss action is passed only when the popup reference is set.
        fragment.applySelection(text, popup != null ? popup::dismiss : null);
        LanguageInfo pendingLanguage = fragment.pendingLanguage;
        if (pendingLanguage != null) {
            new LanguageChangeDialog(fragment.getActivity(), pendingLanguage).show();
        }
        if (text) {
            fragment.onSelectionConfirmed();
        }
    }

    public final Object target;
    public final Object listener;

    public ForwardingCallback(Object target, Object listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onResults(List t) {
        NewsFragment fragment = (NewsFragment) target;
        // Results are dropped unless the view is ready and both the root view and the adapter
        // exist. The empty-view update runs later from the view's queue.
        if (fragment.isViewReady() && fragment.getRootView() != null && fragment.feedAdapter != null) {
            fragment.getRootView().post(fragment::updateEmptyView);
            LoadCallbackAdapter callback = (LoadCallbackAdapter) listener;
            if (callback != null) {
                callback.deliverResults(t);
            }
        }
    }
}
