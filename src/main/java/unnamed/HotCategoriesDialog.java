/*
 * Shows a dialog offering three recommended hot news categories and, on confirmation, inserts them
 * right after the first entry of both category lists. onCreate reads the two category sources and
 * the active config, seeds selectedItems with the first default category, and adds the categories
 * parsed from the "categories_key" JSON argument. onCreateView wires the three buttons to onClick
 * and sets up the recycler view after layout. onClick applies the choice only while the config
 * built from the arguments equals the one captured at creation, then reports the result and
 * dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import j$.util.Objects;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotCategoriesDialog extends BaseDialog implements View.OnClickListener {
    @NonNull
    public CallbackRegistry selectedCategoriesSource;
    @NonNull
    public CallbackRegistry allCategoriesSource;
    /**
     * Index 0 holds the first default category added in onCreate, and indexes 1 to 3 hold the hot
     * categories from the arguments.
     */
    @NonNull
    public final ArrayList selectedItems = new ArrayList<>(4);
    /**
     * Captured from the following source in onCreate; the choice is applied only while
     * currentCategory equals it.
     */
    @Nullable
    public AuthorizedDomainsConfig initialCategory;
    @Nullable
    public AuthorizedDomainsConfig currentCategory;

    public HotCategoriesDialog() {
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ViewIds.ai_recommendation_button) {
            if (!selectedItems.isEmpty() && Objects.equals(currentCategory, initialCategory)) {
                // The lists are copied, edited, and then handed over as a whole to applyFeedState.
                ArrayList selectedCategories = new ArrayList<>(selectedCategoriesSource.getItems());
                ArrayList allCategories = new ArrayList<>(allCategoriesSource.getItems());
                List hotCategories = new ArrayList<>(3);
                StringBuilder categoryNames = new StringBuilder();
                // Starting at 1 skips the seed entry. Codes are joined with commas, so codes a, b
                // and c give "a,b,c".
                for (int i = 1; i < selectedItems.size(); i++) {
                    HotCategoryCard hotCategoryCard = (HotCategoryCard) selectedItems.get(i);
                    hotCategories.add(new TabItem(hotCategoryCard.cardItem));

                    categoryNames.append(categoryNames.length() > 0 ? "," : "");
                    categoryNames.append(hotCategoryCard.cardItem.code);
                }
                // 先把选中的当前所有的热门分类删除
                selectedCategories.removeAll(hotCategories);
                allCategories.removeAll(hotCategories);
                // addAll(1, ...) needs at least one entry in each list; inserting at index 1 into
                // an empty list would throw IndexOutOfBoundsException.
                if (!selectedCategories.isEmpty() && !allCategories.isEmpty()) {
                    // Removing the hot categories first and then inserting them at 1 keeps each
                    // one once, right after the first entry. For example, [A, x, B] with hot [x,
                    // y] becomes [A, B] and then [A, x, y, B].
                    selectedCategories.addAll(1, hotCategories);
                    allCategories.addAll(1, hotCategories);
                    if (Objects.equals(currentCategory, initialCategory)) {
                        ((NewsTabProvider) App.newsProvider()).applyFeedState(selectedCategories, allCategories);
                        // Reports the confirmed category codes for the dialog.
                        App.appState().getNewsFeedBackend().feedbackTracker.sendDownloadResult(NewsUiElement.HOT_CATEGORY_CONFIRM_DIALOG,
                                categoryNames.toString(), false);
                    }
                }
            }
            dismiss();
        } else if (viewId == ViewIds.ai_recommendation_dialog_close) {
            dismiss();
        } else if (viewId == ViewIds.settings_button) {
            // Dismisses first, then opens the news options and reports "Set myself" as the result.
            dismiss();
            NewsFeedBackend newsFeed = App.appState().getNewsFeedBackend();
            NewsFeedBackend.showNewsOptions();
            newsFeed.feedbackTracker.sendDownloadResult(NewsUiElement.HOT_CATEGORY_CONFIRM_DIALOG, "Set myself", false);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.OperaDialog);

        selectedCategoriesSource = ((NewsTabProvider) App.newsProvider()).getDefaultSource();
        allCategoriesSource = ((NewsTabProvider) App.newsProvider()).getFollowingSource();
        initialCategory = allCategoriesSource.getActive();
        allCategoriesSource.addCallback(new RefreshListener(this));

        NewsTabProvider tabProvider = (NewsTabProvider) App.newsProvider();
        Reference sourceRef = tabProvider.defaultRef;
        CallbackRegistry categorySource;
        // The default source is cached on the provider through a weak reference. When it is unset
        // or has been cleared, a new SubscriptionsSource is created and cached.
        if (sourceRef == null || (categorySource = (CallbackRegistry) sourceRef.get()) == null) {
            categorySource = tabProvider.new SubscriptionsSource();
            tabProvider.defaultRef = new WeakReference<>(categorySource);
        }
        // The source must hold at least one item, because get(0) on an empty list throws.
        KeyedItem firstCategory = (KeyedItem) categorySource.getItems().get(0);
        selectedItems.add(new HotCategoryCard(
                new FeedConfig2(firstCategory.getKey(), firstCategory.getDisplayName(), true, false)));

        // getArguments() must be non-null; missing keys read as "".
        String currentCountry = getArguments().getString("country_key", "");
        String currentLanguage = getArguments().getString("language_key", "");

        // Without both values currentCategory stays null and no hot categories are added. The
        // check in onClick then passes only if initialCategory is also null.
        if (!TextUtils.isEmpty(currentLanguage) && !TextUtils.isEmpty(currentCountry)) {
            currentCategory = new AuthorizedDomainsConfig(currentCountry, currentLanguage);
            String hotCategoriesJson = getArguments().getString("categories_key", "");
            // A malformed array, or an entry without "code" or "name", ends parsing quietly;
            // entries added before the bad one stay.
            try {
                JSONArray categories = new JSONArray(hotCategoriesJson);
                // Exactly three entries are required; any other count leaves only the seed item.
                if (categories.length() != 3) {
                    return;
                }
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject cate = categories.getJSONObject(i);
                    String code = cate.getString("code");
                    String name = cate.getString("name");
                    selectedItems.add(new HotCategoryCard(new FeedConfig2(code, name, true, false)));
                }
            } catch (JSONException e) {
            }
        }
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        // Touching outside does not dismiss; only the buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.hot_categories_dialog, container, false);
        root.findViewById(ViewIds.ai_recommendation_button)
                .setOnClickListener(this);
        root.findViewById(ViewIds.ai_recommendation_dialog_close)
                .setOnClickListener(this);
        root.findViewById(ViewIds.settings_button)
                .setOnClickListener(this);
        RecyclerView recyclerView = root.findViewById(ViewIds.recycler_view);
        ViewUtils.runAfterLayout(recyclerView,
                new HotCategoriesListInitializer(this, recyclerView));
        return root;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports one event each time the view is created, with no extra value.
        App.appState().getNewsFeedBackend().
                sendTrackedEvent(NewsUiElement.HOT_CATEGORY_CONFIRM_DIALOG,  null, false);
    }
}
