package unnamed;

import android.content.Context;
import android.view.View;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.notifications.AnimationNewsSheet;
import com.opera.android.notifications.SheetResultListener;

import java.util.HashSet;

/**
 * One listener class serves several click targets. kind picks the branch and fixes the types that
 * target and payload are cast to, so a kind paired with the wrong objects fails with
 * ClassCastException only when the view is clicked.
 */
public final class ActionClickListener8 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener8(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.payload;
        Object obj2 = this.target;
        // Any kind outside 0 to 5 falls through to the default branch, which expects a
        // SocialCommentViewHolder target.
        switch (this.kind) {
            case 0:
                SheetResultListener sheetResultListener = (SheetResultListener) obj2;
                AnimationNewsSheet sheet = (AnimationNewsSheet) obj;
                // getClass() throws NullPointerException for a null listener before the static
                // call is made.
                sheetResultListener.getClass();
                SheetResultListener.onSheetResult(sheet, false);
                return;
            case 1:
                SocialPostViewHolder<?> socialPostViewHolder = (SocialPostViewHolder<?>) obj2;
                ((ActionTarget.ActionTargetListener) obj).onItemAction(socialPostViewHolder, view, (ListItem2) socialPostViewHolder.item, "post_share");
                return;
            case 2:
                FullscreenClipFragment fullscreenClipFragment = (FullscreenClipFragment) obj2;
                fullscreenClipFragment.getClass();
                FullscreenCallback fullscreenCallback = new FullscreenCallback(fullscreenClipFragment, 2);
                // The share sheet's last flag is the opposite of the fragment's portrait field.
                boolean z = !fullscreenClipFragment.portrait;
                ShareHelper.showShareSheet((Context) obj, fullscreenClipFragment.playbackHost, null, null, true, 6, "fullscreen", fullscreenCallback, true, false, false, false, z);
                return;
            case 3:
                HashTagViewFactory hashTagViewFactory = (HashTagViewFactory) obj2;
                ((ActionTarget.ActionTargetListener) obj).onItemAction(hashTagViewFactory, hashTagViewFactory.itemView, (ListItem2) hashTagViewFactory.item, "follow");
                return;
            case 4:
                LanguageChoiceAdapter.LanguageViewHolder languageViewHolder = (LanguageChoiceAdapter.LanguageViewHolder) obj2;
                LanguageChoiceAdapter languageChoiceAdapter = languageViewHolder.adapter;
                // Only the first click on an adapter with no selection does any work. After
                // selectedItem is set, later clicks return without showing the spinner. The inner
                // null check repeats this one, so it always passes here.
                if (languageChoiceAdapter.selectedItem == null) {
                    AuthorizedDomainsConfig authorizedDomainsConfig = (AuthorizedDomainsConfig) obj;
                    AuthorizedDomainsConfig authorizedDomainsConfig2 = languageChoiceAdapter.selectedItem;
                    if (authorizedDomainsConfig2 == null) {
                        languageChoiceAdapter.selectedItem = authorizedDomainsConfig;
                        LanguageList languageList = languageChoiceAdapter.provider;
                        languageList.currentLanguage = authorizedDomainsConfig;
                        languageList.hasCurrentLanguage = false;
                        languageList.orderedLanguages = null;
                        // config is read before the new locale is persisted. equals below
                        // therefore compares the clicked choice with the value read before this
                        // click.
                        AuthorizedDomainsConfig config = AppSettings.getInstance().getRecommendationsLocale();
                        NewsFacade appState = App.appState();
                        appState.getLocaleController().setActive(true);
                        appState.getLocaleController().getClass();
                        RecommendationsLocaleController.persistLocale(authorizedDomainsConfig);
                        EventDispatcher2.post(new NewsLanguageChangedEvent());
                        languageChoiceAdapter.notifyDataSetChanged();
                        RecommendationLanguageChoiceFragment.SelectionListener selectionListener = languageChoiceAdapter.listener;
                        selectionListener.getClass();
                        int i = RecommendationLanguageChoiceFragment.DEFAULT_INDEX;
                        App.appState().getLocaleController().setActive(true);
                        boolean equals = authorizedDomainsConfig.equals(config);
                        RecommendationLanguageChoiceFragment recommendationLanguageChoiceFragment = selectionListener.fragment;
                        // Passes true only when the chosen language differs from the previous
                        // config.
                        recommendationLanguageChoiceFragment.scheduleAutoDismiss(!equals, null);
                        LanguageList languageList2 = recommendationLanguageChoiceFragment.gridChoiceData;
                        if (languageList2 != null) {
                            new LanguageGridPopup(recommendationLanguageChoiceFragment.getActivity(), languageList2).show();
                        }
                        // Runs only when a previous config existed and differs from the new
                        // choice. It writes null to every Discover preference key that starts with
                        // "update_period_start_", then saves.
                        if (config != null && !equals) {
                            App.appState().getNewsFeedBackend().getClass();
                            PrefFile.MmkvPreferences preferences = App.cookieManager(PrefFile.DISCOVER_SETTINGS);
                            PrefFile.MmkvPreferences.MmkvEditor edit = preferences.new MmkvEditor();
                            for (String str : PrefsCleaner.getAllKeys(preferences)) {
                                if (str.startsWith("update_period_start_")) {
                                    edit.putValue(str, null);
                                }
                            }
                            edit.save(true);
                        }
                        if (!equals) {
                            recommendationLanguageChoiceFragment.updateLocaleResources();
                        }
                        // config may be null here, because it is posted even when no previous
                        // config existed.
                        EventDispatcher2.post(new RecommendationLanguageChoiceFragment.ImpressionEvent(config, authorizedDomainsConfig));
                    }
                    languageViewHolder.showSpinner();
                    return;
                }
                return;
            case 5:
                ActionSink actionSink = ((ActionHolder) obj2).action;
                // A holder with no action makes the click do nothing.
                if (actionSink != null) {
                    actionSink.accept(((ActionPayload) obj).value);
                    return;
                }
                return;
            default:
                SocialCommentViewHolder socialCommentViewHolder = (SocialCommentViewHolder) obj2;
                ((ActionTarget.ActionTargetListener) obj).onItemAction(socialCommentViewHolder, view, (ListItem2) socialCommentViewHolder.item, "jump_social_user");
                return;
        }
    }
}
